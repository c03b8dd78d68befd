/*
 * Where ProxyVpnService reports itself once created: attach hands over the service, awaitStatus
 * waits for it.
 */
package unnamed

import com.raldeza.app.vpn.ProxyVpnService
import kotlinx.coroutines.CompletableDeferred

open class VpnStatusSource {
    private val service = CompletableDeferred<ProxyVpnService>()

    open fun attach(service: ProxyVpnService) {
        this.service.complete(service)
    }

    suspend fun awaitStatus(): ProxyVpnService = service.await()
}
