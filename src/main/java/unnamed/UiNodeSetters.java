/*
 * The layout node's constructor and setters under the names the box helpers use (the same as
 * UiNodeCompanion's; resetAction: none in this Compose UI).
 */
package unnamed;

public final class UiNodeSetters {
    public static final NodeConstructor constructor = UiNodeCompanion.CONSTRUCTOR;
    public static final NodeSetter setMeasurePolicy = NodeUpdaters.setPolicy;
    public static final NodeSetter setLocals = NodeUpdaters.setLocals;
    public static final NodeReconciler resetAction = null;
    public static final NodeSetter setModifier = NodeUpdaters.setModifier;
    public static final NodeSetter setKeyHash = NodeUpdaters.setKeyHash;

    private UiNodeSetters() {
    }
}
