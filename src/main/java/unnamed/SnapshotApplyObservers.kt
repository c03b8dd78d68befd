/*
 * The global snapshot's apply observers as the copied coroutines add them: a list applyObservers, changed
 * under lock, whose members are registered with the snapshot system; advanceGlobalSnapshot sends pending apply
 * notifications; currentSnapshot() is the current snapshot.
 */
package unnamed

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot

object SnapshotApplyObservers {
    @JvmField
    val emptyLambda: Any? = null

    @JvmField
    val lock = Any()

    private val handles = HashMap<Any?, ObserverHandle>()

    var applyObservers: List<Any?> = emptyList()
        set(value) {
            for (observer in value) {
                if (observer !in field) {
                    @Suppress("UNCHECKED_CAST")
                    handles[observer] = Snapshot.registerApplyObserver(observer as (Set<Any>, Snapshot) -> Unit)
                }
            }
            for (observer in field) {
                if (observer !in value) {
                    handles.remove(observer)?.dispose()
                }
            }
            field = value
        }

    @JvmStatic
    fun advanceGlobalSnapshot(block: Any?) = Snapshot.sendApplyNotifications()

    @JvmStatic
    fun currentSnapshot(): Snapshot = Snapshot.current
}
