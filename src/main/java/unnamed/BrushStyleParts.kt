/*
 * What BrushStyle works with: a text foreground style (alpha, colour, brush), a
 * brush, a shader brush (Compose's ShaderBrush), the colour constants it reads and its toString's
 * builder helper.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

interface ForegroundStyle {
    fun getAlpha(): Float

    fun getColor(): Long

    fun getBrush(): BrushValue?
}

interface BrushValue

abstract class ShaderBrushValue : ShaderBrush(), BrushValue

object ColorConstants {
    /** Compose's Color.Unspecified, packed. */
    @JvmField
    val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

    /** The stability flag the compiler gives Color: stable. */
    const val STABILITY: Int = 0
}

object StringBuilders {
    /** Appends value and ch and returns the whole text (as CommonUtils.appendFloatChar). */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Float, ch: Char): String = builder.append(value).append(ch).toString()
}
