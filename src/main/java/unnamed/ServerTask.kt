/*
 * Kind 7: switches the connection to a server. Any current connection is stopped first; then the
 * state shows the server as connecting while its access is refreshed, and it is connected. A
 * server that cannot be had ends the attempt as failed with its message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ServerTask(
    private val repository: SettingsRepository,
    private val server: ConfigSource,
    private val tracker: ConnectionTracker,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((repository.stateFlow.value as ConnectionStatus).state != ConnectionState.Disconnected) {
            repository.stopConnection()
            repository.stateFlow.first { (it as ConnectionStatus).state == ConnectionState.Disconnected }
        }
        repository.stateFlow.value = ConnectionStatus(ConnectionState.Connecting, server.key(), name = server.name)
        val resolved = try {
            repository.resolveServer(server.key())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            tracker.reportClosed("failed")
            repository.stateFlow.value = ConnectionStatus(errorMessage = e.message)
            return
        }
        repository.startConnection(resolved!!, tracker)
    }
}
