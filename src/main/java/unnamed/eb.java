/*
 * How a spaced arrangement aligns its children, as the subscription card names it (see
 * ArrangeAlign).
 */
package unnamed;

public final class eb {
    public final byte kind;

    public eb(byte kind) {
        this.kind = kind;
    }
}
