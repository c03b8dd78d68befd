/*
 * Kind 12: the repository's AmneziaWG tunnel. When the backend takes it down while the connection
 * is up or coming up (not by the repository's own disconnect), the connection is dropped.
 */
package unnamed

import org.amnezia.awg.backend.Tunnel

class ServiceCallback(private val repository: SettingsRepository, private val kind: Byte) : Tunnel {
    override fun getName() = "tunnel"

    override fun onStateChange(newState: Tunnel.State) {
        val state = (repository.stateFlow.value as ConnectionStatus).state
        if (newState == Tunnel.State.DOWN && (state == ConnectionState.Connected || state == ConnectionState.Connecting)) {
            repository.disconnectWith("dropped")
        }
    }
}
