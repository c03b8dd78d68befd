/*
 * A holder of one packed colour, as ClockSource's kinds 0 and 1 create it.
 */
package unnamed.local;

public final class ColorCell {
    /** The shared colour kind 1 copies; nothing sets it. */
    public static long sharedColor;

    public final long color;

    public ColorCell(long color) {
        this.color = color;
    }
}
