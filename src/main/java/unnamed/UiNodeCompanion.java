/*
 * The layout node's constructor and the setters a composable layout runs on it (Compose UI's
 * ComposeUiNode companion). INIT is the init step of newer Compose UI versions; this one has none.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiNodeCompanion {
    public static final NodeFactory CONSTRUCTOR = NodeFactory.Companion;
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_RESOLVED_COMPOSITION_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_COMPOSITE_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function1 INIT = null;

    private UiNodeCompanion() {
    }
}
