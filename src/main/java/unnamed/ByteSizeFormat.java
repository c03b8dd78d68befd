/*
 * An amount of bytes as short text (for example "1.5 GB").
 */
package unnamed;

import android.text.format.Formatter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ByteSizeFormat {
    private ByteSizeFormat() {
    }

    public static String formatShortFileSize(long bytes, Composer composer) {
        return Formatter.formatShortFileSize(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), bytes);
    }
}
