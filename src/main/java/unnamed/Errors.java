/*
 * Throwing helpers for failed requirements and checks (the messages are those of Kotlin's require
 * and check).
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** As an activity-result callback (kind 19) it ignores the result. */
public final class Errors implements ActivityResultCallback<Object> {
    public final byte kind;

    public Errors(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails a requirement with message. */
    public static void failMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A when over an enum reached no branch (Kotlin's NoWhenBranchMatchedException). */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Fails with the message made of the four parts and the closing character (Kotlin's coerceIn). */
    public static void failRange(String prefix, Object maximum, String middle, Object minimum, int last) {
        throw new IllegalArgumentException(prefix + maximum + middle + minimum + (char) last);
    }
}
