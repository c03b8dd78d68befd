/*
 * A dialog's composition local read before its box (M3cDialog keeps it in an unused local).
 */
package unnamed;

public interface DialogBoxLocal {
}
