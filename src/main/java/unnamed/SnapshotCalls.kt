/*
 * Compose's Snapshot as the hand-written snapshot flow calls it: takeNestedSnapshotObserving takes a
 * nested snapshot observing reads, Snapshot.unsafeLeaveCurrent leaves the current one for previous.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun Snapshot.Companion.unsafeLeaveCurrent(previous: Snapshot?) = Snapshot.current.unsafeLeave(previous)

fun Snapshot.takeNestedSnapshotObserving(readObserver: (Any?) -> Any?): Snapshot = takeNestedSnapshot { readObserver.invoke(it) }

