/*
 * Holds the fling curve a decay animation follows.
 */
package unnamed;

public final class CurveHolder {
    public final Curve curve;

    public CurveHolder(Curve curve) {
        this.curve = curve;
    }
}
