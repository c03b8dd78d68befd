/*
 * Rewrites the repository's connection state, then tears the connection down while holding its
 * mutex. Unless a disconnect was already under way, it then clears the pending connection and
 * publishes a fresh state carrying spec's value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DisconnectCoroutine(
    val repository: SettingsRepository,
    val spec: SyncState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the state is rewritten, so it reflects the phase on entry.
        val wasDisconnecting = repository.state.value.phase == ConnectionPhase.Disconnecting
        val state = repository.state
        // Retries compareAndSet until no concurrent writer replaced the value between the read and
        // the swap.
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, ConnectionState.copyWith(value, 0L, 0L, 62)))
                break
        }
        val lock = repository.mutex
        lock.lock()
        try {
            repository.teardown()
        } finally {
            lock.unlock(null)
        }
        if (!wasDisconnecting) {
            repository.pendingConnection = null
            repository.state.value = ConnectionState(null, null, 0L, 0L, spec.value as String, null, 47)
        }
    }
}
