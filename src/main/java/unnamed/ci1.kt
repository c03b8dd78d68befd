/*
 * A snapshot (Compose's Snapshot) under the names the hand-written snapshot flow calls: u takes a
 * nested snapshot observing reads, j enters it on this thread (giving the previous one), Snapshot.q
 * leaves it for previous, c disposes of it.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun Snapshot.Companion.unsafeLeaveCurrent(previous: Snapshot?) = Snapshot.current.unsafeLeave(previous)

fun Snapshot.takeNestedSnapshotObserving(readObserver: (Any?) -> Any?): Snapshot = takeNestedSnapshot { readObserver.invoke(it) }

