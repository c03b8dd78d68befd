/*
 * Saves a value within a scope.
 */
package unnamed;

public interface ScopedSaveFunction {
    Object combine(ScopeHandle scope, Object value);
}
