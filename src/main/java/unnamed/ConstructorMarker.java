/*
 * Selects a constructor overload.
 */
package unnamed;

public final class ConstructorMarker {
}
