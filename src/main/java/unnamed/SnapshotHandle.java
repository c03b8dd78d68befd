/*
 * A snapshot (Compose's Snapshot) as SnapshotOps hands it out, with its read observer.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

public final class SnapshotHandle {
    public final Snapshot snapshot;

    public SnapshotHandle(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The snapshot's read observer, or null. */
    public Invokable readObserver() {
        Function1 function = snapshot.getReadObserver();
        return function == null ? null : new ReadObserver(function);
    }

    static final class ReadObserver implements Invokable {
        final Function1 function;

        ReadObserver(Function1 function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object call(Object value) {
            return function.invoke(value);
        }
    }
}
