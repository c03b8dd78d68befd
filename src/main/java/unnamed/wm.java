/*
 * The layout node's constructor and setters under the names the subscription card uses (the same
 * as UiNodeCompanion's): b constructor, f measure policy, e locals, g key hash, h reconcile,
 * d modifier.
 */
package unnamed;

public final class wm {
    public static final tn b = new tn();
    public static final NodeSetter f = NodeUpdaters.setPolicy;
    public static final NodeSetter e = NodeUpdaters.setLocals;
    public static final NodeSetter g = NodeUpdaters.setKeyHash;
    public static final NodeReconciler h = NodeUpdaters.reconcile;
    public static final NodeSetter d = NodeUpdaters.setModifier;

    private wm() {
    }
}
