/*
 * Collection helpers shared by the app's classes.
 */
package unnamed;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List listOf(Object[] items) {
        // Arrays.asList is a fixed-size view backed by the array: writes show in both, and add or
        // remove throw.
        return Arrays.asList(items);
    }

    /** Whether the server's lease has not expired at now (epoch milliseconds). */
    public static boolean isUsable(ConfigSource server, long now) {
        // A server with no expiry counts as unusable.
        if (server.expiresAt == null) {
            return false;
        }
        try {
            // The lease must end strictly after now, so equal milliseconds count as expired. Text
            // that Instant.parse rejects throws a DateTimeParseException, a RuntimeException, and
            // also yields false.
            return Instant.parse(server.expiresAt).toEpochMilli() > now;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static VectorData copyOf(VectorData vector) {
        VectorData copy = vector.newVector();
        for (int i = 0; i < vector.size(); i++) {
            copy.set(vector.get(i), i);
        }
        return copy;
    }

    public static kotlin.coroutines.CoroutineContext combine(kotlin.coroutines.CoroutineContext a, kotlin.coroutines.CoroutineContext b) {
        // In the sum, any element of b replaces the element of a that has the same key.
        return a.plus(b);
    }

    public static List singletonList(Object item) {
        // The returned list holds exactly one element and cannot be changed.
        return java.util.Collections.singletonList(item);
    }

    public static List asList(Object[] items) {
        // Same fixed-size, array-backed view as listOf.
        return Arrays.asList(items);
    }
}
