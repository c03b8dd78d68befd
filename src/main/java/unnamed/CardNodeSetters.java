/*
 * The layout node's constructor and setters under the names the subscription card uses (the same
 * as UiNodeCompanion's).
 */
package unnamed;

public final class CardNodeSetters {
    public static final CardNodeConstructor constructor = new CardNodeConstructor();
    public static final NodeSetter setMeasurePolicy = NodeUpdaters.setPolicy;
    public static final NodeSetter setLocals = NodeUpdaters.setLocals;
    public static final NodeSetter setKeyHash = NodeUpdaters.setKeyHash;
    public static final NodeReconciler reconcile = NodeUpdaters.reconcile;
    public static final NodeSetter setModifier = NodeUpdaters.setModifier;

    private CardNodeSetters() {
    }
}
