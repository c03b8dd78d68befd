/*
 * Text helpers shared by the app's classes.
 */
package unnamed;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether text is null, empty or only whitespace. */
    public static boolean isBlankText(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    public static boolean startsWith(CharSequence text, String prefix) {
        return text.toString().startsWith(prefix);
    }

    public static boolean endsWith(CharSequence text, String suffix) {
        return text.toString().endsWith(suffix);
    }

    /** Whether text contains term. */
    public static boolean contains(CharSequence term, String text) {
        return text.contains(term);
    }
}
