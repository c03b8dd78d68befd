/*
 * A growable table of references.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Arrays;

/**
 * Appends references to an array that doubles when full; size counts the filled slots, and the
 * slots after it stay null.
 */
public final class ReferenceTable {
    public Reference[] references;
    public int size;

    public ReferenceTable(Reference[] references) {
        this.references = references;
    }

    public void add(Reference reference) {
        if (size == references.length) {
            // A full array of 4 becomes 8, so appends stay amortised constant time.
            references = Arrays.copyOf(references, size * 2);
        }
        references[size++] = reference;
    }
}
