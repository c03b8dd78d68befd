/*
 * The measure scope DensityDelegate forwards to: density and font scale,
 * unit conversions (sp and dp packed as longs), layout with and without rulers, the layout
 * direction and whether it measures ahead; and the lookahead container it reads its node from.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface ScopeDelegate {
    fun spToDp(value: Long): Float

    fun layoutWithRulers(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Invokable, drawBlock: Invokable): LayoutResult

    fun roundToPx(value: Float): Int

    fun getDensity(): Float

    fun dpSizeToSize(value: Long): Long

    fun spToPx(value: Long): Float

    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Invokable): LayoutResult

    fun getLayoutDirection(): LayoutDirection

    fun getFontScale(): Float

    fun pxToSp(value: Float): Long

    fun isLookingAhead(): Boolean

    fun intToDp(value: Int): Float

    fun dpToSp(value: Float): Long

    fun pxToDp(value: Float): Float

    fun sizeToDpSize(value: Long): Long

    fun dpToPx(value: Float): Float
}

interface LayoutMeasureScope : ScopeDelegate

interface LayoutResult

interface LookaheadNode

interface NodeSource {
    fun current(): Any?
}

class LookaheadContainer(@JvmField val nodeSource: NodeSource)

/** The nodes a measure scope of its own keeps. */
class NodeRegistry

object RuntimeChecks {
    /** Its one caller, a measure scope being made, passes nothing and reads no result. */
    @JvmStatic
    fun verify() {
    }
}
