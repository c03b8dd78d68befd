/*
 * The layout node's constructor and setters under the names a popup's content uses (the same as
 * UiNodeCompanion's; onDeactivated: none in this Compose UI).
 */
package unnamed;

public final class UiNodeUpdaters {
    public static final NodeConstructor create = UiNodeCompanion.CONSTRUCTOR;
    public static final NodeSetter setMeasurePolicy = NodeUpdaters.setPolicy;
    public static final NodeSetter setLocals = NodeUpdaters.setLocals;
    public static final NodeSetter setKeyHash = NodeUpdaters.setKeyHash;
    public static final NodeReconciler onDeactivated = null;
    public static final NodeSetter setModifier = NodeUpdaters.setModifier;

    private UiNodeUpdaters() {
    }
}
