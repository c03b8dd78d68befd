/*
 * A layout modifier node as the copied nodes implement it: measure lays the measurable out under
 * packed constraints in a measure scope; the intrinsic sizes hand on to the measurable unless a
 * node overrides them.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult

interface LayoutModifierNodeCopy {
    fun measure(scope: MeasureScopeCopy, measurable: MeasurableCopy, constraints: Long): MeasureResult

    fun minIntrinsicWidth(scope: IntrinsicQueryScope, measurable: MeasurableCopy, height: Int): Int = measurable.minIntrinsicWidth(height)

    fun maxIntrinsicWidth(scope: IntrinsicQueryScope, measurable: MeasurableCopy, height: Int): Int = measurable.maxIntrinsicWidth(height)

    fun minIntrinsicHeight(scope: IntrinsicQueryScope, measurable: MeasurableCopy, width: Int): Int = measurable.minIntrinsicHeight(width)

    fun maxIntrinsicHeight(scope: IntrinsicQueryScope, measurable: MeasurableCopy, width: Int): Int = measurable.maxIntrinsicHeight(width)
}
