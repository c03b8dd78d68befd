/*
 * Locals of a dialog: a, read into an unused local by M3cDialog; nothing provides one.
 */
package unnamed;

public final class u2 {
    public static final cz0 boxLocal = null;

    private u2() {
    }
}
