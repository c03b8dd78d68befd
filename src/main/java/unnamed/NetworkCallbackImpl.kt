/*
 * Asks the foreground sync loop for a new round when a network becomes available.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackImpl(private val owner: ProxyViewModel) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        owner.resetChannel.trySend(Unit)
    }
}
