/*
 * The banner's action when there is no update (StringUtils.stateControls): the session's message
 * from the server, with a button that dismisses it; nothing when there is none.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raldeza.tv.R

object BannerControls {
    @JvmStatic
    fun stateControls(state: AppState?, onDismiss: Action?, modifier: Modifier, showIcon: Boolean, composer: Composer) = composeIn(composer) {
        val message = state?.message ?: return@composeIn
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(message, color = Color(Palette.muted.toULong()), style = MaterialTheme.typography.bodyMedium)
            UiKit.actionButton(
                stringResource(R.string.dismiss), onDismiss ?: {}, modifier, if (showIcon) IconKind.Close else null, false, true, true,
                currentComposer, 0, 0x30,
            )
        }
    }
}
