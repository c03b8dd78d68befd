/*
 * The change flags a restarted group passes on (Compose's updateChangedFlags).
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ah0 {
    private ah0() {
    }

    public static int P(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
