/*
 * The materialized modifier of a layout node, under the name the location row uses.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SharedOps {
    private SharedOps() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }
}
