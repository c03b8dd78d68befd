/*
 * Node writes under the names a popup's content uses; they hand on to Updater.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void update(Composer composer, NodeSetter setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void updateHash(Composer composer, int hash, NodeSetter setter) {
        Updater.setCompositeKeyHash(composer, hash, setter);
    }

    public static void applyAction(Composer composer, NodeReconciler action) {
        Updater.runInit(composer, action);
    }
}
