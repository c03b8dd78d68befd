/*
 * A snapshot (Compose's Snapshot) as SpacerAndSnapshots's non-observable steps hand it out, with e its read
 * observer; package unnamed's ThreadSnapshot is a Kotlin typealias Java cannot see, so
 * BlockGraphicsLayerModifier imports this one.
 */
package unnamed.local;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;
import unnamed.h70;

public final class ThreadSnapshot {
    public final Snapshot snapshot;

    public ThreadSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The snapshot's read observer, or null. */
    public h70 readObserver() {
        Function1 function = snapshot.getReadObserver();
        return function == null ? null : new ReadObserver(function);
    }

    public static final class ReadObserver implements h70 {
        public final Function1 function;

        ReadObserver(Function1 function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object g(Object value) {
            return function.invoke(value);
        }
    }
}
