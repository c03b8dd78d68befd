/*
 * The banner's text block (content of a Box): an optional label, the title, the subtitle, and,
 * while expanded, the items, which fade in over durationMs after delayMs. The title block is a
 * focus stop (blockFocus's requester, shape from the style) that runs onClick when enabled; the
 * title is in the accent colour while textFocus is highlighted, and with showIcon an info icon
 * (accent while iconFocus is highlighted) stands before it. The signed-in name of appState's
 * session stands above the title.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class BannerTextContent(
    private val style: BannerStyle?, private val appState: AppState?, private val textFocus: FocusHandle,
    private val iconFocus: FocusHandle, private val onClick: Action?, private val enabled: Boolean, private val title: String,
    private val items: List<*>, private val expanded: Boolean, private val showIcon: Boolean, private val durationMs: Long,
    private val delayMs: Long, private val blockFocus: FocusHandle, private val actionFocus: FocusHandle,
    private val subtitle: String?, private val label: String?,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeIn(composer) {
        val accent = Color(Palette.accent.toULong())
        val muted = Color(Palette.muted.toULong())
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            appState?.displayName?.let { Text(it, color = muted, style = MaterialTheme.typography.labelMedium) }
            label?.let { Text(it, color = accent, style = MaterialTheme.typography.labelLarge) }
            var block = Modifier.focusRequester(blockFocus.requester)
            if (style != null) block = block.clip(style.shape)
            if (onClick != null) block = block.clickable(enabled = enabled) { onClick.invoke() }
            Row(block.padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (showIcon) {
                    LocationRows.icon(IconKind.Info, Modifier.size(22.dp), if (iconFocus.highlighted.value) Palette.accent else Palette.muted, currentComposer)
                }
                Text(title, color = if (textFocus.highlighted.value) accent else Color.Unspecified, style = MaterialTheme.typography.headlineSmall)
            }
            subtitle?.let { Text(it, color = muted, style = MaterialTheme.typography.bodyMedium) }
            AnimatedVisibility(
                expanded,
                enter = fadeIn(tween(durationMs.toInt(), delayMs.toInt())),
                exit = fadeOut(tween(durationMs.toInt())),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (item in items) Text("\u2022 $item", color = muted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
