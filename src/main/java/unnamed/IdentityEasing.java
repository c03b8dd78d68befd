/*
 * An easing curve that returns its input fraction unchanged.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

public final class IdentityEasing implements Easing {
    public long startTime;

    @Override
    public final float transform(float fraction) {
        return fraction;
    }
}
