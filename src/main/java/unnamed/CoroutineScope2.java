/*
 * Saves a value within a scope.
 */
package unnamed;

public interface CoroutineScope2 {
    Object combine(ScopeHandle scope, Object value);
}
