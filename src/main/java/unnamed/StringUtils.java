/*
 * Text and equality helpers shared by the app's classes; the equality names all hand on to
 * Equality.areEqual.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Equality.areEqual(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Equality.areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Equality.areEqual(a, b);
    }

    public static boolean sameAs(Object a, Object b) {
        return Equality.areEqual(a, b);
    }
}
