/*
 * Makes the layout node of a composable layout: Compose UI's node constructor.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class NodeFactory implements NodeConstructor {
    public static final NodeFactory Companion = new NodeFactory();

    @Override
    public Object invoke() {
        return ComposeUiNode.Companion.getConstructor().invoke();
    }
}
