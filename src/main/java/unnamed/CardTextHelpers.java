/*
 * Text helpers of the subscription card: e0 whether text is blank, l0 the text before the first
 * c (all of it when there is none).
 */
package unnamed;

import kotlin.text.StringsKt;

public final class CardTextHelpers {
    private CardTextHelpers() {
    }

    public static boolean e0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String substringBefore(String text, char c) {
        int index = text.indexOf(c);
        return index < 0 ? text : text.substring(0, index);
    }
}
