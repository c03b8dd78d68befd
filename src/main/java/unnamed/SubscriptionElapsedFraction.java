/*
 * The share of a subscription's time already used (kind 15): from its start to its expiry, at the
 * clock's current time (epoch milliseconds), clamped to [0, 1]; 0 when either end is unknown.
 */
package unnamed;

import androidx.compose.runtime.State;

import java.time.Instant;
import kotlin.jvm.functions.Function0;

public final class SubscriptionElapsedFraction implements Function0 {
    private final Subscription subscription;
    private final State clock;
    private final byte kind;

    public SubscriptionElapsedFraction(Subscription subscription, State clock, byte kind) {
        this.subscription = subscription;
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (subscription.startedAt == null || subscription.expiresAt == null) {
            return 0.0f;
        }
        long start = Instant.parse(subscription.startedAt).toEpochMilli();
        long end = Instant.parse(subscription.expiresAt).toEpochMilli();
        long now = ((Number) clock.getValue()).longValue();
        return end <= start ? 1.0f : (float) Math.min(1.0, Math.max(0.0, (double) (now - start) / (end - start)));
    }
}
