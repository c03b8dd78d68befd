/*
 * How a spaced arrangement aligns its children, as the subscription card names it (see
 * ArrangeAlign).
 */
package unnamed;

public final class SpacedAlignment {
    public final byte kind;

    public SpacedAlignment(byte kind) {
        this.kind = kind;
    }
}
