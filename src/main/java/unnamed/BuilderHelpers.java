/*
 * StringBuilder helpers.
 */
package unnamed;

public final class BuilderHelpers {
    /** Appends value, then suffix, and returns the built string. */
    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
