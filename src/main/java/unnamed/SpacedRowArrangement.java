/*
 * Children spaced a fixed number of dp apart, as the subscription card names it.
 */
package unnamed;

public final class SpacedRowArrangement {
    public final SpacedArrangement spaced;

    public SpacedRowArrangement(float space, SpacedAlignment align) {
        this.spaced = new SpacedArrangement(space, new ArrangeAlign(align.kind));
    }
}
