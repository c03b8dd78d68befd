/*
 * The phase of the VPN connection.
 */
package unnamed

enum class ConnectionState { Disconnected, Connecting, Connected, Disconnecting }

