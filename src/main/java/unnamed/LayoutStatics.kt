/*
 * Padding in dp, as the subscription card calls it: padding with all on every side, or horizontal and vertical,
 * mask bit 1 leaving the vertical at zero.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LayoutStatics {
    /** The layer scope BlockGraphicsLayerModifier shares between its nodes, made on first use. */
    @JvmField
    var graphicsLayerScope: ReusableGraphicsLayerScope? = null

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Whether the system shows layout bounds (the debug.layout property); LayoutBoundsView.systemPropertiesClass keeps its class. */
    @JvmStatic
    fun isShowingLayoutBounds(): Boolean = try {
        val properties = LayoutBoundsView.systemPropertiesClass ?: Class.forName("android.os.SystemProperties").also { LayoutBoundsView.systemPropertiesClass = it }
        properties.getDeclaredMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType).invoke(null, "debug.layout", false) as? Boolean ?: false
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)
}
