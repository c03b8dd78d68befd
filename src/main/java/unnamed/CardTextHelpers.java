/*
 * Text helpers of the subscription card: substringBefore gives the text before the first c (all of
 * it when there is none).
 */
package unnamed;

public final class CardTextHelpers {
    private CardTextHelpers() {
    }

    public static String substringBefore(String text, char c) {
        int index = text.indexOf(c);
        return index < 0 ? text : text.substring(0, index);
    }
}
