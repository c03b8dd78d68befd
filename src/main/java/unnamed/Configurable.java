/*
 * Tells whether text counts as blank.
 */
package unnamed;

public interface Configurable {
    boolean isBlank(CharSequence text);
}
