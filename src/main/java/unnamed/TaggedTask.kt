/*
 * Connection-repository tasks. Kind 18 waits until the VPN service it holds is destroyed; kind 17,
 * started with the repository, has nothing of its own to do.
 */
package unnamed

import com.raldeza.app.vpn.ProxyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TaggedTask(private val target: Any?, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 18) {
            while (!(target as ProxyVpnService).destroyed) delay(20L)
        }
    }
}
