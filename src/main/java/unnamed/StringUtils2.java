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
}
