/*
 * The layout node's companion, as a popup's content checks it before reading UiNodeUpdaters.
 */
package unnamed;

public final class LayoutUiNode {
    public static final LayoutUiNode Companion = new LayoutUiNode();

    private LayoutUiNode() {
    }
}
