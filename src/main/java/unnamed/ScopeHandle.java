/*
 * The scope a value is saved in.
 */
package unnamed;

public interface ScopeHandle {
}
