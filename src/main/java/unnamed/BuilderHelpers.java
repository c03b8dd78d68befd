/*
 * StringBuilder helpers.
 */
package unnamed;

public final class BuilderHelpers {
    /** Appends value, then suffix, and returns the built string. */
    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Sets the layout node's key hash, then runs the reconcile step (Updater's two writes in one). */
    public static void updateKeyHashAndReconcile(int hash, androidx.compose.runtime.Composer composer, NodeSetter setKeyHash, androidx.compose.runtime.Composer sameComposer, NodeReconciler reconcile) {
        Updater.setCompositeKeyHash(composer, hash, setKeyHash);
        Updater.runInit(sameComposer, reconcile);
    }

    /** Remembers index and sets value on the layout node with block (the second half of Updater's set). */
    public static void updateSlot(int index, androidx.compose.runtime.Composer composer, int value, NodeSetter block) {
        composer.updateRememberedValue(index);
        composer.apply(value, block);
    }
}
