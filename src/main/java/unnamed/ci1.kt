/*
 * A snapshot (Compose's Snapshot); ci1.q leaves the snapshot entered on this thread for previous.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

typealias ci1 = Snapshot

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun Snapshot.Companion.q(previous: Snapshot?) = Snapshot.current.unsafeLeave(previous)
