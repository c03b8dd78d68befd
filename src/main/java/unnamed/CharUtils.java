/*
 * Character helpers.
 */
package unnamed;

public final class CharUtils {
    private CharUtils() {
    }

    /**
     * True for identical chars, or with ignoreCase when their lowercase forms match; 'A' and 'a'
     * match only with ignoreCase.
     */
    public static boolean charEquals(char a, char b, boolean ignoreCase) {
        return a == b || ignoreCase && Character.toLowerCase(a) == Character.toLowerCase(b);
    }
}
