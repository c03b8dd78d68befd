/*
 * Whether the platform supports stylus handwriting (Android 14 and later).
 */
package unnamed;

import android.os.Build;

public final class StylusHandwriting {
    public static final boolean isStylusHandwritingSupported = Build.VERSION.SDK_INT >= 34;

    private StylusHandwriting() {
    }
}
