/*
 * The status source in place while no start waits for the VPN service: it ignores attaches.
 */
package unnamed

import com.raldeza.app.vpn.ProxyVpnService

fun noopSource(): VpnStatusSource = object : VpnStatusSource() {
    override fun attach(service: ProxyVpnService) {}
}
