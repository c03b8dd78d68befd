/*
 * One "key = value" line of a configuration section, split at its first '='; listSeparator splits
 * a list value at commas.
 */
package unnamed;

import java.util.Optional;
import java.util.regex.Pattern;

public final class LineEntry {
    public static final Pattern listSeparator = Pattern.compile("\\s*,\\s*");

    public final String key;
    public final String value;

    public LineEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** The entry, or empty when the line has no '=' or no key before it. */
    public static Optional<LineEntry> parse(CharSequence line) {
        String text = line.toString();
        int equals = text.indexOf('=');
        if (equals < 0) return Optional.empty();
        String key = text.substring(0, equals).trim();
        if (key.isEmpty()) return Optional.empty();
        return Optional.of(new LineEntry(key, text.substring(equals + 1).trim()));
    }
}
