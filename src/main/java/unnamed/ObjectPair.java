/*
 * Immutable pair of two objects, with equality and hashing over both parts.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class ObjectPair {
	public final Object first;
	public final Object second;
	public final boolean matches(Object left, Object right) {
		// left and right must be non-null, since equals is called on them; the stored parts may be
		// null.
		return left.equals(this.first) && right.equals(this.second);
	}

	@Override
	public final boolean equals(Object other) {if(other instanceof ObjectPair) {
		Object first = ((ObjectPair)other).first;
		return StringUtils.equal(this.first, first) && StringUtils.equal(this.second, ((ObjectPair)other).second);}
		return false;
	}

	@Override
	public final int hashCode() {
		int result = this.first != null ? this.first.hashCode() : 0;
		// A null part counts as 0. Parts with hashes 1 and 2 give 1 * 31 + 2 = 33, and swapped
		// they give 2 * 31 + 1 = 63.
		result = result * 31 + (this.second != null ? this.second.hashCode() : 0);
		return result;
	}

	public ObjectPair(Object first, Object second) {
		super();
		this.first = first;
		this.second = second;
	}
}
