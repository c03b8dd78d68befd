/*
 * Builds a shared default Painter and Paint once, at class load. createPaint returns the shared
 * Paint when both of its equality checks hold and otherwise allocates a new Paint.
 */
package unnamed;

public abstract class Defaults {
    public static final Painter defaultPainter;
    public static final Paint defaultPaint;

    static {
        final Shape shape = new Shape((byte) 27);
        defaultPainter = new Painter(shape, (byte) 0);
        defaultPaint = new Paint(Sizes.UNSPECIFIED, true);
        new Paint(Sizes.UNSPECIFIED, false);
    }

    public static Paint createPaint() {
        final long unspecified = Sizes.UNSPECIFIED;
        if (Floats.same(Float.NaN, Float.NaN) && Equality.longsEqual(unspecified, unspecified)) {
            return defaultPaint;
        }
        return new Paint(unspecified, true);
    }
}
