/*
 * How a spaced arrangement aligns its children (kind 1: from the start, mirrored in right-to-left
 * layouts, Compose's spacedBy default).
 */
package unnamed;

public final class ArrangeAlign {
    public final byte kind;

    public ArrangeAlign(byte kind) {
        this.kind = kind;
    }
}
