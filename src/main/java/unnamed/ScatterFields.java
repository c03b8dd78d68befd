/*
 * The slot arrays of androidx.collection's scatter sets and maps, which Kotlin code cannot name.
 */
package unnamed;

import androidx.collection.ScatterSet;

public final class ScatterFields {
    private ScatterFields() {
    }

    public static long[] metadata(ScatterSet<?> set) {
        return set.metadata;
    }

    public static Object[] elements(ScatterSet<?> set) {
        return set.elements;
    }
}
