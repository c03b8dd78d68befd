/*
 * Declares one method, createLoader, that returns a Database.
 */
package unnamed;

@SuppressWarnings("ALL")
public interface Resolver {
	public abstract androidx.sqlite.db.SupportSQLiteOpenHelper createLoader();
}
