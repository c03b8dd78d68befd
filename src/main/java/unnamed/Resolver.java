/*
 * Declares one method, createLoader, that returns a SupportSQLiteOpenHelper.
 */
package unnamed;

@SuppressWarnings("ALL")
public interface Resolver {
	public abstract androidx.sqlite.db.SupportSQLiteOpenHelper createLoader();
}
