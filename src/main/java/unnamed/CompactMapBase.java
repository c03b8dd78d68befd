/*
 * The array map CompactMap builds on: modCount entries, their keys' hashes in hashes and keys and
 * values side by side in entries (key at 2i, value at 2i+1). Written from CompactMap's calls.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Objects;

/**
 * Keeps a map as parallel arrays that are searched linearly. get, put, remove and containsKey all
 * find their slot through indexOfKey. Entries stay in insertion order because removal shifts later
 * slots down. Slots past modCount are never read, so stale hashes left there do no harm.
 */
public abstract class CompactMapBase extends AbstractMap {
    /**
     * Number of live entries; slots from this index onward in both arrays are unused.
     */
    public int modCount;
    public int[] hashes = new int[0];
    public Object[] entries = new Object[0];

    /**
     * Returns the key's slot or -1, checking the stored hash before equals. Null hashes as 0 and
     * compares through Objects.equals, so null works as a key.
     */
    final int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        for (int i = 0; i < modCount; i++) {
            if (hashes[i] == hash && Objects.equals(entries[2 * i], key)) return i;
        }
        return -1;
    }

    /**
     * Example with modCount 3, removing index 0: hash slots 1..2 move to 0..1 and entry slots 2..5
     * move to 0..3. Slots 4 and 5 are then nulled so the map holds no stale references.
     */
    final void removeAt(int index) {
        int last = modCount - 1;
        System.arraycopy(hashes, index + 1, hashes, index, last - index);
        System.arraycopy(entries, 2 * index + 2, entries, 2 * index, 2 * (last - index));
        entries[2 * last] = null;
        entries[2 * last + 1] = null;
        modCount = last;
    }

    @Override
    public int size() {
        return modCount;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? entries[2 * index + 1] : null;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = entries[2 * index + 1];
            entries[2 * index + 1] = value;
            return old;
        }
        // Full arrays double in size, starting at 4, so capacity goes 0, 4, 8, 16; entries stays
        // twice the length of hashes.
        if (modCount == hashes.length) {
            int grown = Math.max(4, modCount * 2);
            hashes = Arrays.copyOf(hashes, grown);
            entries = Arrays.copyOf(entries, grown * 2);
        }
        hashes[modCount] = key == null ? 0 : key.hashCode();
        entries[2 * modCount] = key;
        entries[2 * modCount + 1] = value;
        modCount++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOfKey(key);
        if (index < 0) return null;
        Object old = entries[2 * index + 1];
        removeAt(index);
        return old;
    }

    @Override
    public void clear() {
        // Nulling entries drops the references; hashes is left as it is, since only its first
        // modCount slots are read.
        Arrays.fill(entries, null);
        modCount = 0;
    }
}
