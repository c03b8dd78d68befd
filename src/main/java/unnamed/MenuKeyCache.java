/*
 * The saved-state registry owner set on a view tree; also the cached menu key handler of an
 * action bar.
 */
package unnamed;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public final class MenuKeyCache {
    /** Whether the action bar's menu key handler was looked up (found or not). */
    public static boolean lookedUp;
    /** The action bar's onMenuKeyEvent, when it has one. */
    public static java.lang.reflect.Method onMenuKeyEvent;

    private MenuKeyCache() {
    }

    public static SavedStateRegistryOwner get(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}
