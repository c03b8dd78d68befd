/*
 * Locals of a dialog: boxLocal, read into an unused local by M3cDialog; nothing provides one.
 */
package unnamed;

public final class DialogLocals {
    public static final DialogBoxLocal boxLocal = null;

    private DialogLocals() {
    }
}
