/*
 * The materialized modifier of a layout node, under the name the location row uses.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SharedOps {
    /** The kind byte of a SharedOps made for a holder (RepositoryHolder makes kind 2). */
    public byte kind;

    private SharedOps() {
    }

    public SharedOps(byte kind) {
        this.kind = kind;
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }
}
