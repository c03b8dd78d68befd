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
        val wasDisconnecting = (repository.stateFlow.value as ConnectionStatus).state == ConnectionState.Disconnecting
        val state = repository.stateFlow
        // Retries compareAndSet until no concurrent writer replaced the value between the read and
        // the swap.
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, (value as ConnectionStatus).copy(state = ConnectionState.Disconnecting)))
                break
        }
        val lock = repository.signal
        lock.lock()
        try {
            repository.shutdownVpn()
        } finally {
            lock.unlock(null)
        }
        if (!wasDisconnecting) {
            repository.connectJob = null
            repository.stateFlow.value = ConnectionStatus(errorMessage = spec.errorMessage)
        }
    }
}
