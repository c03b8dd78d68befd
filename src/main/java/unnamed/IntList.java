/*
 * Growable list of primitive ints kept in a public array plus a public size count, so slots from
 * index size onward are spare capacity. add grows the array through ensureCapacity before writing,
 * and removeAt runs ArrayUtils.copy over the entries after the removed one before lowering size.
 * get, set and removeAt send any index outside 0 until size to Errors.fail. equals, hashCode and
 * toString read only the first size entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.NoSuchElementException;

@SuppressWarnings("ALL")
public final class IntList {
	public int[] elements;
	/**
	 * Number of live entries; add calls ensureCapacity first, so this never exceeds
	 * elements.length.
	 */
	public int size;
	
	public IntList() {
		this(16);
	}

	public final void add(int element) {
		this.ensureCapacity(this.size + 1);
		int[] elements = this.elements;
		int size = this.size;
		this.size = size + 1;
		elements[size] = element;
	}

	public final void ensureCapacity(int capacity) {
		int[] elements = this.elements;
		// Grows by half again or straight to the request, whichever is larger: 16 slots asked for
		// 17 become max(17, 24) = 24. A request that already fits keeps the same array.
		if (elements.length < capacity)
			this.elements = Arrays.copyOf(elements, Math.max(capacity, elements.length * 3 / 2));
	}

	public final int get(int index) {
		if (index < 0 || index >= this.size) {
			// The return of 0 is reached only if Errors.fail returns.
			Errors.fail("Index must be between 0 and size");
			return 0;
		}
		int[] elements = this.elements;
		return elements[index];
	}

	public final int last() {
		if (this.size == 0) throw new NoSuchElementException("IntList is empty.");
		int[] elements = this.elements;
		return elements[this.size - 1];
	}

	public final void removeAt(int index) {
		if (index < 0 || index >= this.size) {
			Errors.fail("Index must be between 0 and size");
			return;
		}
		int oldSize = this.size;
		int[] elements = this.elements;
		// Removing the last entry needs no copy; lowering size alone drops it.
		if (index != oldSize - 1) ArrayUtils.copy(elements, elements, index, index + 1, oldSize);
		this.size--;
		return;
	}

	@Override
	public final boolean equals(Object other) {
		// Lists of different sizes are unequal before any element is read, and spare capacity past
		// size never takes part.
		if (other instanceof IntList && this.size == ((IntList)other).size) {
			int[] elements = this.elements;
			int[] otherElements = ((IntList)other).elements;
			IntRange indices = CoroutineUtils.until(0, this.size);
			int first = indices.start;
			int last = indices.end;
			if (first <= last)
				while (true) {
					if (elements[first] != otherElements[first])return false;
					if (first == last)break;
					first++;
				}
			return true;
		}
		return false;
	}

	public final void set(int index, int value) {
		if (index < 0 || index >= this.size) {
			Errors.fail("Index must be between 0 and size");
			return;
		}
		int[] elements = this.elements;
		elements[index] = value;
		return;
	}

	@Override
	public final int hashCode() {
		int prime = 31;
		int result = 0;
		int[] elements = this.elements;
		int index = 0;
		for (int i = this.size; index < i; index++) {
			final int element = elements[index];
			// Adds 31 times each element's hash, so order does not matter: [1, 2] and [2, 1] both
			// give 31 + 62 = 93.
			result += prime * Integer.hashCode(element);
		}
		return result;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("[");
		int[] elements = this.elements;
		int index = 0;
		for (int i = this.size; index < i; index++) {
			final int element = elements[index];
			int limit = -1;
			if (index != limit) {
				// The separator goes before every entry but the first, so three entries print as
				// "[1, 2, 3]" and an empty list as "[]".
				if (index != 0) builder.append(", ");
				builder.append(element);
			}
			else {
				builder.append("...");
				return builder.toString();
			}
		}
		builder.append("]");
		return builder.toString();
	}

	public IntList(int initialCapacity) {
		int[] elements;
		// Zero capacity shares EmptyArrays.INTS instead of allocating a new array.
		if (initialCapacity == 0) elements = EmptyArrays.INTS;
		else elements = new int[initialCapacity];
		this.elements = elements;
	}
}
