/*
 * The handle of an apply observer added to SnapshotApplyObservers.applyObservers; dispose removes it.
 */
package unnamed

class ApplyObserverHandle(@JvmField val observer: Any?) {
    fun dispose() {
        synchronized(SnapshotApplyObservers.lock) {
            SnapshotApplyObservers.applyObservers = SnapshotApplyObservers.applyObservers - observer
        }
    }
}
