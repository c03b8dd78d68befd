/*
 * Node writes and strings for composables, under the names the banner uses; they hand on to
 * Updater.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class Composables {
    private Composables() {
    }

    public static void set(Composer composer, NodeSetter setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void setKeyHash(Composer composer, Integer hash, NodeSetter setter) {
        Updater.setCompositeKeyHash(composer, hash, setter);
    }

    public static void runOnNode(Composer composer, NodeCallback callback) {
        Updater.runInit(composer, callback);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return Updater.stringResource(id, args, composer);
    }
}
