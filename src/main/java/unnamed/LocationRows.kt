/*
 * The parts of the location and settings rows that the row code calls: the
 * country flag, the latency badge, the app's icon, and the label and account rows (whose restart
 * is LocationLambda kinds 0 and the fallback).
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object LocationRows {
    private fun color(value: Long) = Color(value.toULong())

    /** The flag emoji of a two-letter country code in the row's 37 by 29 leading box. */
    @JvmStatic
    fun countryFlag(code: String?, composer: Composer) = composeIn(composer) {
        Box(Modifier.size(37.dp, 29.dp), contentAlignment = Alignment.Center) {
            val letters = CountryCodes.normalize(code)
            if (letters != null) {
                val flag = letters.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
                Text(flag, style = MaterialTheme.typography.titleLarge)
            }
        }
    }

    /** The latency in ms, or a dash while it is unknown. */
    @JvmStatic
    fun statusBadge(status: StatusInfo, composer: Composer) = composeIn(composer) {
        val text = if (status.kind == 1 || status.latencyMs == null) "\u2014" else "${status.latencyMs} ms"
        Text(text, color = color(Palette.muted), style = MaterialTheme.typography.labelSmall)
    }

    /** One of the app's icons (IconKind) in color, filling modifier's size. */
    @JvmStatic
    fun icon(icon: IconKind, modifier: Modifier, color: Long, composer: Composer) = composeIn(composer) {
        Canvas(modifier) { WorkSpecTask(icon, color).invoke(IconDrawScope(this)) }
    }

    /** A focusable row with a label, in the accent colour while focused or selected. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun labelRow(label: String, flowState: FlowState, modifier: Modifier, selected: Boolean, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1325810463)
        composeIn(composer) {
            val highlighted = selected || flowState.focused.value
            Text(
                label,
                modifier = modifier.onFocusChanged { flowState.focused.value = it.isFocused }.focusable().padding(horizontal = 10.dp, vertical = 8.dp),
                color = if (highlighted) color(Palette.accent) else color(Palette.muted),
                style = MaterialTheme.typography.labelLarge,
            )
        }
        composer.endRestartGroup()?.updateScope(LocationLambda(label, flowState, modifier, selected, 0, 0) as (Composer, Int) -> Unit)
    }

    /** A focusable row for the account: the user icon, the display name and the username. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun appRow(state: AppState, flowState: FlowState, modifier: Modifier, selected: Boolean, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1325810462)
        composeIn(composer) {
            val highlighted = selected || flowState.focused.value
            Row(
                modifier.onFocusChanged { flowState.focused.value = it.isFocused }.focusable().heightIn(min = 55.dp).padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(11.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Canvas(Modifier.size(23.dp)) { WorkSpecTask(IconKind.User, if (highlighted) Palette.accent else Palette.muted).invoke(IconDrawScope(this)) }
                Column {
                    Text(state.displayName ?: state.username.orEmpty(), style = MaterialTheme.typography.titleMedium)
                    state.username?.let { Text(it, color = color(Palette.muted), style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
        composer.endRestartGroup()?.updateScope(LocationLambda(state, flowState, modifier, selected, 0, 3) as (Composer, Int) -> Unit)
    }
}
