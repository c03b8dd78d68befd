/*
 * Finishes a stop: waits for the cancelled connect job, shuts the VPN down under the engine lock
 * and, unless another connection has started meanwhile, shows the connection as disconnected.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

class ResourceCloser(private val job: Job?, private val repository: SettingsRepository, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job?.join()
        repository.signal.withLock { repository.shutdownVpn() }
        val current = repository.stateFlow.value
        if ((current as ConnectionStatus).state == ConnectionState.Disconnecting) {
            repository.stateFlow.compareAndSet(current, ConnectionStatus())
        }
    }
}
