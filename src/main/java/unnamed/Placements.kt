/*
 * Placing a child in a box: the offset an alignment gives a packed size within a packed space
 * (width in the high 32 bits, height in the low; offsets packed the same way, x high), and placing the child there.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

object Placements {
    private fun sizeOf(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())

    @JvmStatic
    fun align(alignment: Alignment, size: Long, space: Long, layoutDirection: LayoutDirection): Long =
        alignment.align(sizeOf(size), sizeOf(space), layoutDirection).let { (it.x.toLong() shl 32) or (it.y.toLong() and 0xffffffffL) }

    @JvmStatic
    fun place(scope: Placeable.PlacementScope, placeable: Placeable, offset: Long) =
        with(scope) { placeable.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }
}
