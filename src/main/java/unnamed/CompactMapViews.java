/*
 * CompactMap's key, value and entry views, reading and removing through the map's arrays.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterators and views read CompactMapBase's arrays live, and each view reports modCount as its
 * size. Each iterator steps through slot indices, and its subclass's at turns each slot into a
 * key, a value or an entry. Removing through an iterator calls removeAt, so it changes the map
 * itself.
 */
abstract class CompactMapIterator implements Iterator {
    final CompactMapBase map;
    /**
     * Slot last returned by next; -1 before the first call, so remove before next throws.
     */
    int index = -1;

    CompactMapIterator(CompactMapBase map) {
        this.map = map;
    }

    abstract Object at(int index);

    @Override
    public boolean hasNext() {
        return index + 1 < map.modCount;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        index++;
        return at(index);
    }

    @Override
    public void remove() {
        if (index < 0) throw new IllegalStateException();
        map.removeAt(index);
        // removeAt moved the following entry into this slot, and stepping back makes next return
        // it instead of skipping it. Example: after next returns slot 2 and remove runs, index
        // becomes 1, so next reads slot 2 again, which now holds the former slot 3.
        index--;
    }
}

final class CompactMapKeySet extends AbstractSet {
    final CompactMapBase map;

    CompactMapKeySet(CompactMapBase map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new CompactMapIterator(map) {
            @Override
            Object at(int index) {
                return map.entries[2 * index];
            }
        };
    }

    @Override
    public int size() {
        return map.modCount;
    }
}

final class CompactMapValues extends AbstractCollection {
    final CompactMapBase map;

    CompactMapValues(CompactMapBase map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new CompactMapIterator(map) {
            @Override
            Object at(int index) {
                return map.entries[2 * index + 1];
            }
        };
    }

    @Override
    public int size() {
        return map.modCount;
    }
}

final class CompactMapEntrySet extends AbstractSet {
    final CompactMapBase map;

    CompactMapEntrySet(CompactMapBase map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new CompactMapIterator(map) {
            @Override
            Object at(int index) {
                final int i = index;
                // The entry captures the key and value when it is returned; setValue writes to the
                // map's value slot at i as well as to the entry.
                return new java.util.AbstractMap.SimpleEntry(map.entries[2 * i], map.entries[2 * i + 1]) {
                    @Override
                    public Object setValue(Object value) {
                        map.entries[2 * i + 1] = value;
                        return super.setValue(value);
                    }
                };
            }
        };
    }

    @Override
    public int size() {
        return map.modCount;
    }
}
