/*
 * A WorkManager database connection as the workspec updates use it: statements compiled on the
 * real SupportSQLiteDatabase.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ma1 {
    public final SupportSQLiteDatabase database;

    public ma1(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** The statement for sql. */
    public oa1 prepare(String sql) {
        return new oa1(database.compileStatement(sql));
    }
}
