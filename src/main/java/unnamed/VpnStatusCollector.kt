/*
 * Reads the status hub from ProxyVpnService on every call rather than caching it, and returns
 * whatever awaitStatus produces as this block's result.
 */
package unnamed

import com.raldeza.app.vpn.ProxyVpnService
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the VPN service's status hub yields its result.
 */
class VpnStatusCollector : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hub = ProxyVpnService.controller
        return hub.awaitStatus()
    }
}
