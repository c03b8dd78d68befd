/*
 * A layout modifier node as the copied nodes implement it: measure lays the measurable out under
 * packed constraints in a measure scope; the intrinsic sizes hand on to the measurable unless a
 * node overrides them.
 */
package unnamed

interface kh0 {
    fun measure(scope: bp0, measurable: uo0, constraints: Long): ap0

    fun minIntrinsicWidth(scope: rn0, measurable: uo0, height: Int): Int = measurable.minIntrinsicWidth(height)

    fun maxIntrinsicWidth(scope: rn0, measurable: uo0, height: Int): Int = measurable.maxIntrinsicWidth(height)

    fun minIntrinsicHeight(scope: rn0, measurable: uo0, width: Int): Int = measurable.minIntrinsicHeight(width)

    fun maxIntrinsicHeight(scope: rn0, measurable: uo0, width: Int): Int = measurable.maxIntrinsicHeight(width)
}
