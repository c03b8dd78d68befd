/*
 * Holds an ordered chain of map entries between a head and a tail node, and builds equality,
 * hashing and text by walking iterators over it. Every iterator it hands out is recorded in a weak
 * map, so iterators can be tracked without keeping them alive after callers drop them. equals,
 * hashCode and toString all go through iterator(), so each of those calls also registers a new
 * iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class EntryChain implements Iterable {
    public ChainNode head;
    public ChainNode tail;
    /**
     * Weak keys let a registered iterator be collected once no caller holds it; the FALSE values
     * carry no information.
     */
    public final WeakHashMap activeIterators = new WeakHashMap();
    public int modCount = 0;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryChain)) {
            return false;
        }
        EntryChain other = (EntryChain) obj;
        // Chains whose modCount values differ are unequal before any entry is compared.
        if (this.modCount != other.modCount) {
            return false;
        }
        Iterator entries = iterator();
        Iterator otherEntries = other.iterator();
        while (entries.hasNext() && otherEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object otherEntry = otherEntries.next();
            // A pair matches when both sides are null, or when the left entry equals the right
            // element; a null on only one side fails.
            if ((!(entry == null && otherEntry == null)) && (entry == null || !entry.equals(otherEntry))) {
                return false;
            }
        }
        // An element left over on either side means the lengths differ, e.g. [a, b] against [a] is
        // false.
        if (entries.hasNext() || otherEntries.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        Iterator entries = iterator();
        while (entries.hasNext()) {
            // Sums the entry hashes, so chains that compare equal get equal hashes; int overflow
            // simply wraps around.
            hashCode += ((Map.Entry) entries.next()).hashCode();
        }
        return hashCode;
    }

    @Override
    public final Iterator iterator() {
        // Each call creates a new iterator spanning head to tail and registers it before returning
        // it.
        ChainIterator iterator = new ChainIterator(this.head, this.tail, (byte) 0);
        this.activeIterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            buffer.append(((Map.Entry) iterator.next()).toString());
            // The separator goes only between entries, so an empty chain prints "[]" and a single
            // entry prints "[e]".
            if (iterator.hasNext()) {
                buffer.append(", ");
            }
        }
        buffer.append("]");
        return buffer.toString();
    }
}
