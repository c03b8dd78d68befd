/*
 * A measurable as the copied nodes measure it: measure measures under packed constraints; minIntrinsicWidth and maxIntrinsicWidth are
 * its min and max intrinsic width for a height, minIntrinsicHeight and maxIntrinsicHeight its min and max intrinsic height for a
 * width.
 */
package unnamed

interface MeasurableCopy {
    fun measure(constraints: Long): PlaceableCopy

    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int
}
