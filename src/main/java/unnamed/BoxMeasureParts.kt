/*
 * What BoxMeasurePolicy measures with: the policy interface, the measure
 * context that lays out a size with its alignment lines and placement, the children measured under
 * packed constraints (read as Compose's Constraints), their measured sizes, and the placements it
 * hands on.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

interface MeasureRule {
    fun measure(context: MeasureContext, list: List<*>, constraints: Long): MeasureOutcome
}

interface MeasureContext {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Any): MeasureOutcome
}

interface MeasurableChild {
    fun parentData(): Any?

    fun measure(constraints: Long): MeasuredItem
}

open class MeasuredItem(@JvmField val width: Int, @JvmField val height: Int)

class MutableInt {
    @JvmField
    var value: Int = 0
}

object ConstraintBits {
    @JvmStatic
    fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight
}

/** No alignment lines. */
object EmptyLineMap : Map<Any?, Any?> by emptyMap()

/** A placement chosen by kind; kind 7 is an empty box's, which places nothing. */
class MultiAction(@JvmField val kind: Byte)

class SingleChildPlacement(
    @JvmField val item: MeasuredItem,
    @JvmField val child: MeasurableChild,
    @JvmField val context: MeasureContext,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val policy: BoxMeasurePolicy,
)

class MultiChildPlacement(
    @JvmField val items: Array<MeasuredItem?>,
    @JvmField val children: List<*>,
    @JvmField val context: MeasureContext,
    @JvmField val maxWidth: MutableInt,
    @JvmField val maxHeight: MutableInt,
    @JvmField val policy: BoxMeasurePolicy,
)
