/*
 * Banner helpers for Java composables: the materialized modifier of a layout node, a focus
 * requester on a modifier, and the banner's action button. actionButton's mask is its default
 * mask (bit 4 busy, bit 5 enabled, bit 6 outlined): a set bit leaves that flag at its default
 * (not busy, enabled, filled).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

object UiKit {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = Modifiers.materialize(composer, modifier)

    @JvmStatic
    fun focusRequester(modifier: Modifier, handle: FocusHandle): Modifier = modifier.focusRequester(handle.requester)

    @JvmStatic
    fun actionButton(
        text: String, onClick: Function0<*>, modifier: Modifier, icon: IconKind?, busy: Boolean, enabled: Boolean, outlined: Boolean,
        composer: Composer, changed: Int, mask: Int,
    ) = composeIn(composer) {
        val isBusy = if (mask and 0x10 != 0) false else busy
        val isEnabled = if (mask and 0x20 != 0) true else enabled
        val isOutlined = if (mask and 0x40 != 0) false else outlined
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (isBusy) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else if (icon != null) {
                    LocationRows.icon(icon, Modifier.size(18.dp), LocalContentColor.current.value.toLong(), androidx.compose.runtime.currentComposer)
                }
                Text(text)
            }
        }
        if (isOutlined) {
            OutlinedButton(onClick = { onClick() }, modifier = modifier, enabled = isEnabled && !isBusy) { content() }
        } else {
            Button(onClick = { onClick() }, modifier = modifier, enabled = isEnabled && !isBusy) { content() }
        }
    }
}
