/*
 * What Defaults builds, written from its calls (material's ripple defaults): a ripple factory of a
 * colour (packed) and whether it is bounded, a local holding the default ripple configuration
 * made by a kind-numbered lambda, and the float test its default check uses.
 */
package unnamed

class Paint(@JvmField val color: Long, @JvmField val bounded: Boolean)

class Painter(@JvmField val defaultFactory: Shape, @JvmField val kind: Byte)

class Shape(@JvmField val kind: Byte)

object Floats {
    /** Whether two floats are the same value (NaN is the same as NaN). */
    @JvmStatic
    fun same(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}
