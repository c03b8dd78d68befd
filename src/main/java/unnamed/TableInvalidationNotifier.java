/*
 * Ties an androidx.work WorkDatabase to a TableChangeTracker over the given tables, shadow tables
 * and views. The tracker reports changed table sets to this object's notifyInvalidatedObservers
 * and calls back through a RefreshCallback. Observers sit in an insertion-ordered map guarded by
 * their own lock. refreshIfNeeded runs the tracker's refresh as a suspending call.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TableInvalidationNotifier {
	public final WorkDatabase_Impl database;
	public final TableChangeTracker invalidationTracker;
	public final LinkedHashMap observers;
	public final ReentrantLock observersLock;
	public final NotifyTask notifyRunnable;
	public final NotifyTask refreshRunnable;
	public final Object monitor;

	public TableInvalidationNotifier(final WorkDatabase_Impl roomDatabase, final LinkedHashMap shadowTablesMap, final LinkedHashMap viewTables, final String... tableNames) {
		super();
		this.database = roomDatabase;
		// The callback is bound by name and descriptor to notifyInvalidatedObservers on this
		// instance.
		this.invalidationTracker = new TableChangeTracker(roomDatabase, shadowTablesMap, viewTables, tableNames, true, new ObserverCallback(1, this, TableInvalidationNotifier.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, (byte)1));
		this.observers = new LinkedHashMap();
		this.observersLock = new ReentrantLock();
		this.notifyRunnable = new NotifyTask(this, (byte)14);
		this.refreshRunnable = new NotifyTask(this, (byte)15);
		this.monitor = new Object();
		// Assigned last, once every field exists, because the listener holds this instance.
		this.invalidationTracker.refreshListener = new RefreshCallback(this, (byte)10);
	}

	public final Object refreshIfNeeded(final ContinuationFrame frame) {
		final DatabaseHandle database = new DatabaseHandle(this.database);
		// The refresh is skipped only when the database is initialized but not open; an
		// uninitialized database still refreshes.
		if (!database.isInitialized() || database.isOpen()) {
			final Object result = this.invalidationTracker.refreshTables(frame);
			// COROUTINE_SUSPENDED is passed up so the caller suspends; any other result completes
			// with Unit.
			if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
				return result;
			}
		}
		return Unit.INSTANCE;
	}
}
