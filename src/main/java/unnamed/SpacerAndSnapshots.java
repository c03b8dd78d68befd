/*
 * An empty space of modifier's size (foundation's Spacer).
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers whose three snapshot methods work as one sequence: save the thread's snapshot and
 * its read observer, make a non-observable snapshot current, then restore both.
 */
public final class SpacerAndSnapshots {
    private SpacerAndSnapshots() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        // Passes 0 as the changed flags, so Spacer is told nothing about whether modifier changed
        // and checks it itself.
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The current thread's snapshot, or null (as Compose's withoutReadObservation starts). */
    public static unnamed.local.ThreadSnapshot currentThreadSnapshot() {
        androidx.compose.runtime.snapshots.Snapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
        // With no snapshot current on this thread the result is null, and that null is what
        // makeCurrentNonObservable and restoreNonObservable later take as previous.
        return snapshot == null ? null : new unnamed.local.ThreadSnapshot(snapshot);
    }

    /** Makes a non-observable snapshot of previous current. */
    public static unnamed.local.ThreadSnapshot makeCurrentNonObservable(unnamed.local.ThreadSnapshot previous) {
        // A null previous goes through to the library as null.
        return new unnamed.local.ThreadSnapshot(androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(previous == null ? null : previous.snapshot));
    }

    /** Restores previous and its read observer after current. */
    @SuppressWarnings("unchecked")
    public static void restoreNonObservable(unnamed.local.ThreadSnapshot previous, unnamed.local.ThreadSnapshot current, Function1<Object, Object> observer) {
        // A ReadObserver wrapper is unwrapped to the Function1 it holds, so the library gets back
        // the very observer it gave out; any other function, or null, is passed unchanged.
        kotlin.jvm.functions.Function1 function = observer instanceof unnamed.local.ThreadSnapshot.ReadObserver ? ((unnamed.local.ThreadSnapshot.ReadObserver) observer).function : observer;
        // current must not be null, since its snapshot is read here.
        androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(previous == null ? null : previous.snapshot, current.snapshot, function);
    }
}
