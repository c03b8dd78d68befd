/*
 * Node that, on attach and on each event, walks the nodes under LayoutDefaults.nodeKey with a
 * different NodeAction code for each case.
 */
package unnamed;

public final class AnimationHost extends NodeBase implements NodeListener {
    public NodeAction callback;

    @Override
    public final void onAttach() {
        SupportUtils.visitNodes(this, LayoutDefaults.nodeKey, new NodeAction((byte)12));
    }

    @Override
    public final void onEvent(NodeEvent notification) {
        SupportUtils.visitNodes(this, LayoutDefaults.nodeKey, new NodeAction((byte)11));
        // Throws NullPointerException if callback was never set.
        callback.getClass();
    }
}
