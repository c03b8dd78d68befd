/*
 * The slot arrays of androidx.collection's scatter sets (plain and ordered), which Kotlin code
 * cannot name.
 */
package unnamed;

import androidx.collection.OrderedScatterSet;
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

    public static int tail(OrderedScatterSet<?> set) {
        return set.tail;
    }

    public static long[] nodes(OrderedScatterSet<?> set) {
        return set.nodes;
    }

    public static Object[] elements(OrderedScatterSet<?> set) {
        return set.elements;
    }
}
