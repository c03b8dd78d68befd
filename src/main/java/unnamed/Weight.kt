/*
 * The font weights the app's type scale uses.
 */
package unnamed

import androidx.compose.ui.text.font.FontWeight

/**
 * Each constant carries its Compose FontWeight in a JVM field, so Java callers read fontWeight
 * directly rather than through a getter.
 */
enum class Weight(@JvmField val fontWeight: FontWeight) {
    THIN(FontWeight.Thin),
    EXTRA_LIGHT(FontWeight.ExtraLight),
    LIGHT(FontWeight.Light),
    NORMAL(FontWeight.Normal),
    MEDIUM(FontWeight.Medium),
    SEMI_BOLD(FontWeight.SemiBold),
    BOLD(FontWeight.Bold),
    EXTRA_BOLD(FontWeight.ExtraBold),
    BLACK(FontWeight.Black),
}
