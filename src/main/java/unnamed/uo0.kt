/*
 * A measurable as the copied nodes measure it: e measures under packed constraints; T and c0 are
 * its min and max intrinsic width for a height, f and d0 its min and max intrinsic height for a
 * width.
 */
package unnamed

interface uo0 {
    fun measure(constraints: Long): x11

    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int
}
