/*
 * Interface for operations on packed long values and float arrays, many of them against a second
 * ColorTransform, plus an inverse and a converter factory that takes a clip flag.
 */
package unnamed;

public interface ColorTransform {
    boolean isOpaque();

    void transformFloats(float[] values);

    long blendWith(ColorTransform other, long value);

    void transformInto(ColorTransform other, float[] values);

    androidx.compose.ui.geometry.Rect createConverter(ColorTransform other, boolean clip);

    long getMinValue();

    long scaleValue(long value);

    long mapLow(long value);

    long mapHigh(long value);

    long convertToTarget(long value);

    ColorTransform inverse();

    long combineWith(ColorTransform other, long value);

    long convertFromSource(long value);
}
