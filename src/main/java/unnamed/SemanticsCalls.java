/*
 * Semantics on a modifier (Compose UI's semantics).
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

public final class te1 {
    private te1() {
    }

    public static Modifier a(Modifier modifier, boolean mergeDescendants, Function1<Object, Object> properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, (kotlin.jvm.functions.Function1) properties);
    }
}
