/*
 * A measurable as the copied nodes measure it: e measures under packed constraints; T and c0 are
 * its min and max intrinsic width for a height, f and d0 its min and max intrinsic height for a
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
