/*
 * The settings panel: two tabs whose choice TabSelection writes (the key and the SettingsSection),
 * then the chosen section on a section card. Account holds the subscription card of the session
 * (StringUtils.subscriptionCard) and the sign-out button; Notifications what the last sync keeps for them, the
 * unread count and the server's message.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raldeza.tv.R

@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsPanel(state: AppState, onSignOut: () -> Unit) {
    val key = remember { mutableStateOf<Any?>("account") }
    val section = remember { mutableStateOf<Any?>(SettingsSection.Account) }
    val tabs: @Composable () -> Unit = {
        Tab(R.string.settings_account, "tab-account", section.value == SettingsSection.Account, TabSelection(key, section, 0))
        Tab(R.string.settings_notifications, "tab-notifications", section.value == SettingsSection.Notifications, TabSelection(key, section, 1))
    }
    val content: @Composable () -> Unit = {
        if (section.value == SettingsSection.Account) {
            StringUtils.subscriptionCard(state, {}, Modifier.fillMaxWidth().testTag("subscription"), false, false, Modifier, false, currentComposer, 0)
            UiKit.actionButton(
                stringResource(R.string.sign_out), onSignOut, Modifier.testTag("sign-out"), IconKind.Logout, false, true, true, currentComposer, 0, 0,
            )
        } else {
            Text(stringResource(R.string.notifications_unread, state.unreadNotifications), modifier = Modifier.testTag("unread"))
            state.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("notification-message")) }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UiBlocks.sectionRow(Modifier, tabs as Function2<*, *, *>, currentComposer, 0)
        StringUtils.sectionCard(Modifier.fillMaxWidth().testTag(key.value as String), content as Function2<*, *, *>, currentComposer, 0)
    }
}

/** A tab: a label row, selected by a click or by taking the D-pad's focus. */
@Composable
private fun Tab(label: Int, tag: String, selected: Boolean, select: TabSelection) {
    val focus = remember { FlowState() }
    val modifier = Modifier.testTag(tag).onFocusChanged { if (it.hasFocus) select.call() }.selectable(selected, onClick = { select.call() })
    IoUtils.labelRow(stringResource(label), focus, modifier, selected, currentComposer, 0)
}
