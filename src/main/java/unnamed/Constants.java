/*
 * Holds NONE, set to 0 in the static initializer, which also reads TimeFormat.INITIAL.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class Constants {
	public static final int NONE;

	static {
		NONE = 0;
		int initial = TimeFormat.INITIAL;
	}
}
