/*
 * Modifier helpers for Java composables: the materialized modifier of a layout node (as Compose's
 * Layout makes it), and a click action.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class Modifiers {
    private Modifiers() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier clickable(Modifier modifier, Function0 onClick) {
        return ModifierFactory.clickable(modifier, onClick);
    }
}
