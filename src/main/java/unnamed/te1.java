/*
 * Semantics on a modifier (Compose UI's semantics).
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class te1 {
    private te1() {
    }

    public static Modifier a(Modifier modifier, boolean mergeDescendants, h70 properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, (kotlin.jvm.functions.Function1) properties);
    }
}
