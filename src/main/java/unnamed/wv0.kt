/*
 * The handle of a snapshot apply observer (a function of the applied set and the snapshot):
 * made, it registers the observer with Compose's snapshot system; b() takes it off the observer
 * list and unregisters it.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

class wv0(private val observer: Any?) {
    @Suppress("UNCHECKED_CAST")
    private val handle = Snapshot.registerApplyObserver(observer as (Set<Any>, Snapshot) -> Unit)

    fun b() {
        synchronized(ki1.c) {
            ki1.h = ki1.h - observer
        }
        handle.dispose()
    }
}
