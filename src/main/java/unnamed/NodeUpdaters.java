/*
 * The layout node's constructor and setters under the names the location row uses (the same as
 * UiNodeCompanion's).
 */
package unnamed;

public final class NodeUpdaters {
    public static final NodeConstructor constructor = UiNodeCompanion.CONSTRUCTOR;
    public static final NodeSetter setPolicy = new NodeSetter(UiNodeCompanion.SET_MEASURE_POLICY);
    public static final NodeSetter setLocals = new NodeSetter(UiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS);
    public static final NodeSetter setKeyHash = new NodeSetter(UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
    public static final NodeReconciler reconcile = null;
    public static final NodeSetter setModifier = new NodeSetter(UiNodeCompanion.SET_MODIFIER);

    private NodeUpdaters() {
    }
}
