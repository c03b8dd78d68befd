/*
 * The layout node's constructor and setters under the names the banner uses (the same as
 * UiNodeCompanion's).
 */
package unnamed;

public final class NodeOps {
    public static final NodeFactory CONSTRUCTOR = UiNodeCompanion.CONSTRUCTOR;
    public static final NodeSetter SET_MEASURE_POLICY = NodeUpdaters.setPolicy;
    public static final NodeSetter SET_LOCALS = NodeUpdaters.setLocals;
    public static final NodeSetter SET_KEY_HASH = NodeUpdaters.setKeyHash;
    public static final NodeCallback ON_ATTACH = null;
    public static final NodeSetter SET_MODIFIER = NodeUpdaters.setModifier;

    private NodeOps() {
    }
}
