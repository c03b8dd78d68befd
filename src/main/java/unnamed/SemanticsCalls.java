/*
 * Semantics on a modifier (Compose UI's semantics).
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

public final class SemanticsCalls {
    private SemanticsCalls() {
    }

    /**
     * A raw cast passes properties as the receiver lambda. When mergeDescendants is true, the
     * children's semantics are merged into this node.
     */
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Function1<Object, Object> properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, (kotlin.jvm.functions.Function1) properties);
    }
}
