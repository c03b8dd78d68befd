/*
 * The VPN connection as the app shows it: its phase, the server's key and name, the bytes
 * received and sent, and the message of the last failure.
 */
package unnamed

data class ConnectionStatus(
    @JvmField val state: ConnectionState = ConnectionState.Disconnected,
    @JvmField val serverKey: String? = null,
    @JvmField val downloadBytes: Long = 0L,
    @JvmField val uploadBytes: Long = 0L,
    @JvmField val errorMessage: String? = null,
    @JvmField val name: String? = null,
) {
    companion object {
        @JvmField
        val NONE = ConnectionStatus()
    }
}
