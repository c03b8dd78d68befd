/*
 * Array helpers.
 */
package unnamed;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Copies source[start, end) into destination at destinationOffset (Kotlin's copyInto). */
    public static int[] copy(int[] source, int[] destination, int destinationOffset, int start, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    /** The first element; an empty array fails as Kotlin's first() does. */
    public static Object firstOf(Object[] items) {
        if (items.length == 0) throw new java.util.NoSuchElementException("Array is empty.");
        return items[0];
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }
}
