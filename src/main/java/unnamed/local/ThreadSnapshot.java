/*
 * A snapshot (Compose's Snapshot) as SpacerAndSnapshots's non-observable steps hand it out, with its
 * read observer.
 */
package unnamed.local;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

public final class ThreadSnapshot {
    public final Snapshot snapshot;

    public ThreadSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The snapshot's read observer, or null. */
    public Function1<Object, Object> readObserver() {
        Function1 function = snapshot.getReadObserver();
        return function == null ? null : new ReadObserver(function);
    }

    public static final class ReadObserver implements Function1<Object, Object> {
        public final Function1 function;

        ReadObserver(Function1 function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object invoke(Object value) {
            return function.invoke(value);
        }
    }
}
