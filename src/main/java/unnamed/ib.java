/*
 * Children spaced a fixed number of dp apart, as the subscription card names it.
 */
package unnamed;

public final class ib {
    public final SpacedArrangement spaced;

    public ib(float space, eb align) {
        this.spaced = new SpacedArrangement(space, new ArrangeAlign(align.kind));
    }
}
