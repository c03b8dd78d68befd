/*
 * Map built on CompactMapBase, whose hash array and entry array it reads and replaces, adding the
 * java.util.Map bulk operations and views. Each view is created on its first request and cached in
 * a public field, so later calls return the same instance. Bulk methods loop over their argument
 * and call the base containsKey, remove and put. Their handling of null or duplicate keys is
 * therefore whatever those base methods do.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CompactMap extends CompactMapBase implements Map {
	public CompactMapKeySet keySetView;
	public CompactMapValues valuesView;
	public CompactMapEntrySet entrySetView;

	/**
	 * Returns false at the first missing key; an empty collection yields true.
	 */
	public final boolean containsAllKeys(final Collection collection) {
		for (final Object key : collection) {
			if (!super.containsKey(key)) return false;
		}
		return true;
	}

	/**
	 * The result is true exactly when modCount differs after the loop, that is, when some remove
	 * call changed it.
	 */
	public final boolean removeAllKeys(final Collection collection) {
		final int modCount = this.modCount;
		for (final Object key : collection) {
			super.remove(key);
		}

		return modCount != this.modCount;
	}

	@Override
	public final Set entrySet() {
		CompactMapEntrySet view = this.entrySetView;
		if (view == null) {
			view = new CompactMapEntrySet(this);
			this.entrySetView = view;
		}
		return view;
	}

	@Override
	public final Set keySet() {
		CompactMapKeySet view = this.keySetView;
		if (view == null) {
			view = new CompactMapKeySet(this);
			this.keySetView = view;
		}
		return view;
	}

	@Override
	public final void putAll(final Map map) {
		final int modCount = this.modCount;
		final int required = map.size() + modCount;
		final int expectedModCount = this.modCount;
		final int[] currentHashes = this.hashes;
		// Grow the storage up front; keys and values share one array, hence twice the size.
		if (currentHashes.length < required) {
			this.hashes = Arrays.copyOf(currentHashes, required);
			this.entries = Arrays.copyOf(this.entries, required * 2);
		}
		if (!(expectedModCount == this.modCount)) throw new ConcurrentModificationException();
		final Iterator iterator = map.entrySet().iterator();

		// Entries are copied one at a time through put, in the iteration order of the argument's
		// entry set.
		while (iterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) iterator.next();
			this.put(entry.getKey(), entry.getValue());
		}

	}

	@Override
	public final Collection values() {
		CompactMapValues view = this.valuesView;
		if (view == null) {
			view = new CompactMapValues(this);
			this.valuesView = view;
		}
		return view;
	}

}
