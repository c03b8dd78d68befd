/*
 * A measure scope as the copied nodes call it: layout lays out a size with its alignment lines and
 * placement, roundToPx rounds a Dp to pixels, and it knows its layout direction (LayoutDirectionScope).
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult

interface MeasureScopeCopy : IntrinsicQueryScope, LayoutDirectionScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Any?): MeasureResult

    fun roundToPx(dp: Float): Int
}
