/*
 * Callback run on traversed nodes. Its mode byte selects one of two ways of moving state between
 * the visited node and a fixed StateNode.
 */
package unnamed;

public final class NodeStateSetter implements kotlin.jvm.functions.Function1 {
    public final byte mode;
    public final StateNode node;

    public NodeStateSetter(StateNode stateNode, byte mode) {
        this.mode = mode;
        this.node = stateNode;
    }

    @Override
    public final Object invoke(Object visited) {
        // Mode 0 pushes node's ownState into the visited node's inheritedState, calls
        // onInheritedStateChanged only when the value actually changes, and tells the traversal to
        // skip that node's subtree. Any other mode copies the visited node's ownState into node's
        // inheritedState and returns FALSE.
        switch (this.mode) {
            case 0:
                StateNode target = (StateNode) visited;
                NodeState state = this.node.ownState;
                if (!StringUtils.areEqual(target.inheritedState, state)) {
                    target.inheritedState = state;
                    target.onInheritedStateChanged();
                }
                return TraverseAction.SkipSubtreeAndContinueTraversal;
            default:
                this.node.inheritedState = ((StateNode) visited).ownState;
                return Boolean.FALSE;
        }
    }
}
