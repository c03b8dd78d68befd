/*
 * Reading outside snapshot read observation, step by step as Compose's withoutReadObservation does
 * it (current thread snapshot, a non-observable one made current, then restored).
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

public final class SnapshotOps {
    private SnapshotOps() {
    }

    public static SnapshotHandle current() {
        Snapshot snapshot = Snapshot.Companion.getCurrentThreadSnapshot();
        return snapshot == null ? null : new SnapshotHandle(snapshot);
    }

    public static SnapshotHandle enterNonObservable(SnapshotHandle previous) {
        return new SnapshotHandle(Snapshot.Companion.makeCurrentNonObservable(previous == null ? null : previous.snapshot));
    }

    @SuppressWarnings("unchecked")
    public static void exitNonObservable(SnapshotHandle previous, SnapshotHandle entered, Invokable observer) {
        Function1 readObserver = observer == null ? null : ((SnapshotHandle.ReadObserver) observer).function;
        Snapshot.Companion.restoreNonObservable(previous == null ? null : previous.snapshot, entered.snapshot, readObserver);
    }
}
