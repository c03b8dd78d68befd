/*
 * Coroutine result helpers.
 */
package unnamed;

import kotlin.Result;

public final class ResultHelpers {
    private ResultHelpers() {
    }

    /** Throws the exception of a failed result as it is; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        if (result instanceof Failure) {
            ResultHelpers.<RuntimeException>rethrow(((Failure) result).exception);
        }
        if (result instanceof Result.Failure) {
            ResultHelpers.<RuntimeException>rethrow(((Result.Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The rows the last statement on db changed (SQLite's changes()). */
    public static int getTotalChangedRows(WorkDatabaseConnection db) {
        try (android.database.Cursor cursor = db.database.query("SELECT changes()")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
