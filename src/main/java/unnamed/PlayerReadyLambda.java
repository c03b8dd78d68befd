/*
 * A suspend callback that takes a PlayerScope, pulls the player out of it and passes it to
 * onPlayerReady, returning whatever that callback returns. invoke never runs on this instance
 * directly: it makes a fresh copy through create, which stores the scope in its scope field and carries the
 * variant over, and then runs invokeSuspend on that copy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PlayerReadyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final byte variant;
    public final Invokable onPlayerReady;

    public PlayerReadyLambda(Continuation completion, Invokable onPlayerReady, byte variant) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, completion);
        this.variant = variant;
        this.onPlayerReady = onPlayerReady;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        PlayerScope scope = (PlayerScope) first;
        Continuation completion = (Continuation) second;
        // Both variants run the same body
        switch (variant) {
            case 0:
                return ((PlayerReadyLambda) create(completion, scope)).invokeSuspend(unit);
            default:
                return ((PlayerReadyLambda) create(completion, scope)).invokeSuspend(unit);
        }
    }

    public final Continuation create(Continuation completion, Object value) {
        byte variant = this.variant;
        Invokable onPlayerReady = this.onPlayerReady;
        switch (variant) {
            case 0:
                {
                    PlayerReadyLambda lambda = new PlayerReadyLambda(completion, onPlayerReady, (byte) 0);
                    lambda.scope = value;
                    return lambda;
                }
            default:
                {
                    PlayerReadyLambda lambda = new PlayerReadyLambda(completion, onPlayerReady, (byte) 1);
                    lambda.scope = value;
                    return lambda;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        Invokable onPlayerReady = this.onPlayerReady;
        // Rethrows if the coroutine was resumed with a failure, before scope is read.
        CoroutineUtils.throwOnFailure(result);
        PlayerScope playerScope = (PlayerScope) this.scope;
        switch (variant) {
            case 0:
                // The cast means the scope must be a PlayerScopeImpl; any other PlayerScope fails
                // here with ClassCastException.
                return onPlayerReady.call(((PlayerScopeImpl) playerScope).getPlayer());
            default:
                return onPlayerReady.call(((PlayerScopeImpl) playerScope).getPlayer());
        }
    }
}
