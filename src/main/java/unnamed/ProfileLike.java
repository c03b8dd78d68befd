/*
 * Saves a value into a form that can be kept (combineValues, within a scope) and restores it
 * from that form (convert).
 */
package unnamed;

public interface ProfileLike {
    Object convert(Object value);

    Object combineValues(ScopeHandle scope, Object value);
}
