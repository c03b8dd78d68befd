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

    /** text without trailing occurrences of c. */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) end--;
        return text.substring(0, end);
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
