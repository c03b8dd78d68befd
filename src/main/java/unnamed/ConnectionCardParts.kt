/*
 * The connection card's status line and connect button (StringUtils.renderStatus and
 * renderConnectButton hand on to these).
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.raldeza.tv.R

object ConnectionCardParts {
    /** The phase of the connection in words, in the accent colour once connected. */
    @JvmStatic
    fun status(holder: DataSourceHolder, connecting: Boolean, composer: Composer) = composeIn(composer) {
        val state = holder.status.value.state
        val text = when {
            connecting || state == ConnectionState.Connecting -> stringResource(R.string.status_connecting)
            state == ConnectionState.Connected -> stringResource(R.string.status_connected)
            else -> stringResource(R.string.status_disconnected)
        }
        val color = if (state == ConnectionState.Connected) MaterialTheme.colorScheme.primary else Color(Colors.MUTED.toULong())
        Text(text, color = color, style = MaterialTheme.typography.labelLarge)
    }

    /**
     * The round connect button: filled with the accent colour while connected, a progress ring
     * while connecting, the painter's icon when showIcon, dimmed when not enabled.
     */
    @JvmStatic
    fun connectButton(
        holder: DataSourceHolder, painter: Producer?, size: Modifier, enabled: Boolean, connecting: Boolean,
        modifier: Modifier, showIcon: Boolean, composer: Composer,
    ) = composeIn(composer) {
        val connected = holder.status.value.state == ConnectionState.Connected
        val colors = MaterialTheme.colorScheme
        Box(
            size.then(modifier).clip(CircleShape).background(if (connected) colors.primary else colors.surface),
            contentAlignment = Alignment.Center,
        ) {
            if (connecting) CircularProgressIndicator(Modifier.fillMaxSize(), color = colors.primary)
            val icon = if (showIcon) painter?.call() as Painter? else null
            if (icon != null) Image(icon, null, Modifier.fillMaxSize(0.45f), alpha = if (enabled) 1f else 0.4f)
        }
    }
}
