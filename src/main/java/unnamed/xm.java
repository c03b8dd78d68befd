/*
 * The layout node's companion, as the subscription card checks it before reading wm.
 */
package unnamed;

public final class xm {
    public static final xm c = new xm();

    private xm() {
    }
}
