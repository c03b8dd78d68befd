/*
 * String helpers.
 */
package unnamed;

public final class StringOps {
    private StringOps() {
    }

    public static boolean isBlank(String text) {
        return text.chars().allMatch(Character::isWhitespace);
    }

    /** The first count characters, or the whole text when it is shorter. */
    public static String take(String text, int count) {
        return text.substring(0, Math.min(count, text.length()));
    }
}
