/*
 * The xray lease validator: a supported protocol and a JSON node with what its outbound needs
 * (host, port, server name, and per protocol the password, the VLESS id and transport, or the
 * REALITY key).
 */
package unnamed

import org.json.JSONObject

object MiscUtils {
    /** Runs block for node; outside a Compose node tree no reads are recorded. */
    @JvmStatic
    fun observeReads(node: ObserverNode, block: () -> Unit) = block()

    @JvmStatic
    fun validateProxyConfig(protocol: String, configuration: String): SupportedProtocols {
        require(protocol in SupportedProtocols.names) { "Unsupported protocol $protocol" }
        val node = JSONObject(configuration)
        val required = mutableListOf("host", "serverName")
        when (protocol) {
            "hysteria2" -> required += listOf("auth", "obfsPassword")
            "vless-reality" -> required += listOf("uuid", "fingerprint", "path", "mode", "publicKey")
            else -> required += listOf("uuid", "fingerprint", "path", "mode", "httpHost")
        }
        for (key in required) require(node.optString(key).isNotBlank()) { "Missing $key" }
        require(node.getInt("port") in 1..65535) { "Invalid port" }
        return SupportedProtocols(protocol, node)
    }
}
