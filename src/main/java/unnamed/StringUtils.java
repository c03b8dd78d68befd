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

    /** The connection card's status line. */
    public static void renderStatus(DataSourceHolder viewModel, boolean connecting, androidx.compose.runtime.Composer composer, int changed) {
        ConnectionCardParts.status(viewModel, connecting, composer);
    }

    /** The connection card's connect button. */
    public static void renderConnectButton(DataSourceHolder viewModel, Producer painter, androidx.compose.ui.Modifier size, boolean enabled, boolean connecting, androidx.compose.ui.Modifier modifier, boolean showIcon, androidx.compose.runtime.Composer composer, int changed) {
        ConnectionCardParts.connectButton(viewModel, painter, size, enabled, connecting, modifier, showIcon, composer);
    }

    /** The detail line of a server: its protocol, or null when it has none. */
    public static String describe(ConfigSource server) {
        return server.protocol;
    }
}
