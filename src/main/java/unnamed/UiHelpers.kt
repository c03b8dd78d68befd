/*
 * Small UI helpers for Java composables: a transfer speed as text, and a key handler on a
 * modifier (the handler gets the platform key event and answers whether it took it).
 */
package unnamed

import android.text.format.Formatter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext

object UiHelpers {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun formatSpeed(bytesPerSecond: Long, composer: Composer): String =
        Formatter.formatShortFileSize(composer.consume(LocalContext), bytesPerSecond) + "/s"

    @JvmStatic
    fun withHandler(modifier: Modifier, handler: Invokable): Modifier =
        modifier.onKeyEvent { handler.call(it.nativeKeyEvent) == true }
}
