/*
 * Prepared statement for SQL that returns no rows. Binds are forwarded to a native statement after
 * a closed check. step runs the statement and reports no row, every column read fails with a "no
 * row" error (code 21), and the column count is zero.
 */
package unnamed;

import java.io.IOException;

public final class SqlStatement extends StatementBase {
    public final NativeStatement delegate;

    public SqlStatement(DbConnection connection, String sql) {
        super(connection, sql);
        connection.getClass();
        sql.getClass();
        this.delegate = connection.prepare(sql);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void bindNull(int index) {
        checkNotClosed();
        delegate.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        checkNotClosed();
        delegate.bindLong(index, value);
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
        // closed is set only after the native close returns; if that close throws, the statement
        // still counts as open.
        closed = true;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        checkNotClosed();
        delegate.bindBlob(index, value);
    }

    @Override
    public final void bindText(String value, int index) {
        value.getClass();
        checkNotClosed();
        delegate.bindString(value, index);
    }

    @Override
    public final byte[] getBlob(int index) {
        checkNotClosed();
        SupportUtils.throwSqlError("no row", 21);
        // The throw null ends the method for the compiler. If throwSqlError ever returned
        // normally, a NullPointerException would be thrown instead.
        throw null;
    }

    @Override
    public final int getColumnCount() {
        checkNotClosed();
        // Reports zero columns, which matches the lack of result rows.
        return 0;
    }

    @Override
    public final String getColumnName(int index) {
        checkNotClosed();
        SupportUtils.throwSqlError("no row", 21);
        throw null;
    }

    @Override
    public final long getLong(int index) {
        checkNotClosed();
        SupportUtils.throwSqlError("no row", 21);
        throw null;
    }

    @Override
    public final String getText(int index) {
        checkNotClosed();
        SupportUtils.throwSqlError("no row", 21);
        throw null;
    }

    @Override
    public final boolean isNull(int index) {
        checkNotClosed();
        SupportUtils.throwSqlError("no row", 21);
        throw null;
    }

    @Override
    public final boolean step() {
        checkNotClosed();
        delegate.statement.execute();
        // Always returns false after executing, so a caller that steps in a loop stops after a
        // single execution.
        return false;
    }
}
