/*
 * Platform-specific IME options of a text field; the default has none.
 */
package unnamed;

public final class ImeExtras {
    public static final ImeExtras DEFAULT = new ImeExtras();
}
