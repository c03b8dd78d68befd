/*
 * Modifier helpers of a popup's content: a callback with the node's placed coordinates, and the
 * materialized modifier of a layout node.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

import kotlin.Unit;

public final class ModifierChains {
    private ModifierChains() {
    }

    public static Modifier withCallback(Modifier modifier, Invokable callback) {
        return OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, coordinates -> {
            callback.call(coordinates);
            return Unit.INSTANCE;
        });
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }
}
