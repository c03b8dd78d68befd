/*
 * Creates statements over one shared DbConnection, picking the statement type from the first three
 * characters of the SQL, and closes that connection on close.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class ConnectionQueryFactory implements QueryFactory {
   public final DbConnection connection;

   public ConnectionQueryFactory(DbConnection connection) {
      this.connection = connection;
   }

   @Override
   public final Statement openDao(String sql) {
      DbConnection connection = this.connection;
      // The trimmed text is only used to classify; the statement receives the original sql. For
      // example, "  select 1" gives "SEL" and a ValueStatement, "UPDATE t" gives "UPD" and a
      // SqlStatement, and text shorter than three characters always gets a SqlStatement.
      String trimmed = StringUtils.trim(sql).toString();
      if (trimmed.length() >= 3) {
         // Locale.ROOT keeps the uppercasing independent of the device locale.
         String prefix = trimmed.substring(0, 3).toUpperCase(Locale.ROOT);
         int hashCode = prefix.hashCode();
         // Statements starting with PRA, SEL or WIT get a ValueStatement
         if (hashCode != 79487 ? hashCode != 81978 ? hashCode == 85954 && prefix.equals("WIT") : prefix.equals("SEL")
               : prefix.equals("PRA")) {
            ValueStatement statement = new ValueStatement(connection, sql);
            // A ValueStatement starts with every binding array empty.
            statement.bindTypes = new int[0];
            statement.longBindings = new long[0];
            statement.doubleBindings = new double[0];
            statement.stringBindings = new String[0];
            statement.blobBindings = new byte[0][];
            return statement;
         }
      }
      return new SqlStatement(connection, sql);
   }

   @Override
   public final void close() throws IOException {
      // Closes the one connection that every statement created here shares.
      connection.close();
   }
}
