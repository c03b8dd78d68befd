/*
 * A WorkManager database connection as the workspec updates use it: statements compiled on the
 * real SupportSQLiteDatabase.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkDatabaseConnection {
    public final SupportSQLiteDatabase database;

    public WorkDatabaseConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** The statement for sql. */
    public CompiledStatement prepare(String sql) {
        return new CompiledStatement(database.compileStatement(sql));
    }
}
