/*
 * Compares two long values with == and returns true only when they are equal.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class Equality implements Comparable {
	public static final boolean longsEqual(long a, long b) {
		return a == b;
	}

	public static final boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
