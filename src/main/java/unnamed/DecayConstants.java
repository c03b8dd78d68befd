/*
 * The deceleration rate of the fling curve, ln(0.78) / ln(0.9).
 */
package unnamed;

public final class DecayConstants {
    public static final double ratio = Math.log(0.78) / Math.log(0.9);

    private DecayConstants() {
    }
}
