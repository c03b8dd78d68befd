/*
 * An easing curve that returns its input fraction unchanged.
 */
package unnamed;

public final class IdentityEasing implements EasingCurve {
    @Override
    public final float ease(float fraction) {
        return fraction;
    }
}
