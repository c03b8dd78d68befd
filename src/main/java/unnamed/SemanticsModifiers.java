/*
 * Semantics on a modifier (Compose UI's semantics), with an Invokable for the properties.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;

public final class SemanticsModifiers {
    private SemanticsModifiers() {
    }

    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Invokable properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, receiver -> {
            properties.call(receiver);
            return Unit.INSTANCE;
        });
    }
}
