/*
 * A server profile for the xray core: its protocol and the node settings its configuration
 * holds. names is the set of protocols the core runs; MiscUtils.validateProxyConfig makes a
 * profile from a lease, refusing one that lacks what ProxyVpnService's config needs.
 */
package unnamed

import org.json.JSONObject

class SupportedProtocols(@JvmField val protocol: String, @JvmField val config: JSONObject) {
    companion object {
        @JvmField
        val names: Set<String> = setOf("hysteria2", "vless-reality", "vless-cdn")
    }
}

object TunnelProtocols {
    val SUPPORTED: Set<String> get() = SupportedProtocols.names
}

fun validateServerConfig(protocol: String, configuration: String): SupportedProtocols =
    MiscUtils.validateProxyConfig(protocol, configuration)
