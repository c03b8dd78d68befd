/*
 * A q subclass wrapping an rr, with one shared t61 constant.
 */
package unnamed;

public final class FlowWrapper extends q {
    public static final t61 SUBSTITUTE = new t61((byte) 26);

    public FlowWrapper(rr value) {
        super(value);
    }
}
