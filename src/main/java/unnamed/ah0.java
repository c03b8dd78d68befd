/*
 * The change flags a restarted group passes on (Compose's updateChangedFlags).
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ah0 {
    private ah0() {
    }

    /** The suspend function CollectingContinuation is the frame of; no job calls it. */
    public static Object collect(k31 scope, ap1 channel, pm1 owner, kotlin.coroutines.Continuation<Object> completion) {
        throw new UnsupportedOperationException();
    }

    public static int P(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
