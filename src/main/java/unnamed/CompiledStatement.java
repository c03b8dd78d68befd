/*
 * A compiled statement of WorkDatabaseConnection: long and text bindings (bindLong takes the index first, bindString the value
 * first), run as an update (executeUpdateDelete), closed after use.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

public final class CompiledStatement implements AutoCloseable {
    public final SupportSQLiteStatement statement;

    public CompiledStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void executeUpdateDelete() {
        statement.executeUpdateDelete();
    }

    @Override
    public void close() {
        try {
            statement.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
