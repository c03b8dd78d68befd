/*
 * A function of one value.
 */
package unnamed;

public interface Invokable {
    Object call(Object value);
}
