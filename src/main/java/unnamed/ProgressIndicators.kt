/*
 * material3's LinearProgressIndicator for Java callers: progress, modifier, colour and track
 * colour; the stroke cap, gap and stop indicator stay at material3's defaults.
 */
package unnamed

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ProgressIndicators {
    @JvmStatic
    fun linearProgressIndicator(progress: () -> Any?, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gap: Float, drawStop: Any?, composer: Composer, changed: Int) =
        composeIn(composer) {
            LinearProgressIndicator({ (progress.invoke() as Number).toFloat() }, modifier, Color(color.toULong()), Color(trackColor.toULong()))
        }
}
