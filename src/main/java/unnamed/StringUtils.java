/*
 * Text and equality helpers shared by the app's classes; the equality names all hand on to
 * Equality.areEqual.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StringUtils {
    /** A composition local's value as node reads it; these copied nodes sit in no composition and nothing reaches them. */
    public static Object readLocal(LocalConsumerNode node, Object key) {
        throw new UnsupportedOperationException("composition local read");
    }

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

    /** The library body reads the source's buffers, which these copies lack; nothing reaches it. */
    public static String fromSource(unnamed.dispatch.Source source, unnamed.dispatch.Pool pool) {
        throw new UnsupportedOperationException("fromSource");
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

    /** a compared with b: negative, zero or positive. */
    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    /** The flag of a country (two-letter code) in a location row; nothing when code is null. */
    public static void countryFlag(String code, androidx.compose.runtime.Composer composer, int changed) {
        LocationRows.countryFlag(code, composer);
    }

    /** The latency badge of a location row. */
    public static void statusBadge(StatusInfo status, androidx.compose.runtime.Composer composer, int changed) {
        LocationRows.statusBadge(status, composer);
    }

    /** A settings row for the account: the name and the signed-in user, highlighted while focused or selected. */
    public static void appRow(AppState state, FlowState flowState, androidx.compose.ui.Modifier modifier, boolean selected, androidx.compose.runtime.Composer composer, int changed) {
        LocationRows.appRow(state, flowState, modifier, selected, composer, changed);
    }

    /** The account's subscription card; see SubscriptionCards. */
    public static void subscriptionCard(AppState state, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean compact, boolean updating, androidx.compose.ui.Modifier contentModifier, boolean highlighted, androidx.compose.runtime.Composer composer, int changed) {
        SubscriptionCards.card(state, onClick, modifier, compact, updating, contentModifier, highlighted, composer, changed);
    }

    /** The banner's action without an update: the server's message of the session with a dismiss button, when there is one. */
    public static void stateControls(AppState state, Action onDismiss, androidx.compose.ui.Modifier modifier, boolean showIcon, androidx.compose.runtime.Composer composer, int changed) {
        BannerControls.stateControls(state, onDismiss, modifier, showIcon, composer);
    }

    /** A settings section drawn as a card around its content. */
    public static void sectionCard(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed) {
        Sections.card(modifier, content, composer, changed);
    }

    /** Whether the remembered value is the key hash (boxed). */
    public static boolean isRememberedHash(Object remembered, int hash) {
        return Equality.areEqual(remembered, hash);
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
