/*
 * Node writes and strings for composables, under the names the location row uses; they hand on to
 * Updater.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static void updateNode(Composer composer, NodeSetter setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void updateKeyHash(Composer composer, Integer hash, NodeSetter setter) {
        Updater.setCompositeKeyHash(composer, hash, setter);
    }

    public static void reconcileNode(Composer composer, NodeReconciler reconciler) {
        Updater.runInit(composer, reconciler);
    }

    public static String loadString(int id, Composer composer) {
        return Updater.stringResource(id, composer);
    }

    /** Throws the SQLite error of the given result code, as androidx.sqlite's drivers do. */
    public static void throwSqlError(String message, int code) {
        throw new android.database.sqlite.SQLiteException("Error code: " + code + ", message: " + message);
    }

    /** Visits the nodes under node that carry key (Compose's traverseDescendants). */
    public static void visitNodes(androidx.compose.ui.node.DelegatableNode node, Object key, NodeAction action) {
        androidx.compose.ui.node.TraversableNodeKt.traverseDescendants(node, key, action);
    }
}
