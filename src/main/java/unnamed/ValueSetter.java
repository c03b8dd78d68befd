/*
 * Adds to State one method that writes a new value.
 */
package unnamed;

@SuppressWarnings("ALL")
public interface ValueSetter extends androidx.compose.runtime.State {
	public void setValue(Object value);
}
