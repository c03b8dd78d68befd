/*
 * A measurable as the copied nodes measure it: e measures under packed constraints; T and c0 are
 * its min and max intrinsic width for a height, f and d0 its min and max intrinsic height for a
 * width.
 */
package unnamed

interface uo0 {
    fun e(constraints: Long): x11

    fun T(height: Int): Int

    fun c0(height: Int): Int

    fun f(width: Int): Int

    fun d0(width: Int): Int
}
