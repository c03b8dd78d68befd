/*
 * Holds one source object that plays two roles. create treats it as an Android Context and opens
 * an SqliteDatabase. unregister treats it as a ContentRenderer and drops it from the shared
 * observer list in TaskRegistry.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public final class DatabaseFactory implements ConfigFactory {
	public final Object source;

	@Override
	public Database create(DatabaseConfiguration config) {
		Context context = (Context)this.source;
		String databaseName = config.name;
		Options options = config.options;
		// Calling getClass on options throws NullPointerException if the configuration has none,
		// before any database is built.
		options.getClass();
		// A null or empty name goes to Errors.failMessage instead, and null is returned only if
		// that call returns.
		if (databaseName != null && databaseName.length() != 0) return new SqliteDatabase(context, databaseName, options, true, true);
		Errors.failMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
		return null;
	}

	public void unregister() {
		ContentRenderer source = (ContentRenderer)this.source;
		// Builds a new list under TaskRegistry.LOCK and swaps it in rather than editing the old
		// one. With duplicates, only the first equal observer is removed.
		synchronized (TaskRegistry.LOCK) {
			Iterable observers = TaskRegistry.observers;
			ArrayList list = new ArrayList<>(SizeHints.collectionSizeOrDefault(observers));
			// Drop only the first observer equal to source
			boolean removed = false;
			for (Object observer : observers) {
				boolean keep = true;
				if (!removed && StringUtils.equal(observer, source)) {
					removed = true;
					keep = false;
				}
				if (keep) {
					list.add(observer);
				}
			}
			TaskRegistry.observers = list;
		}
	}

	public DatabaseFactory(Object source) {
		super();
		this.source = source;
	}
}
