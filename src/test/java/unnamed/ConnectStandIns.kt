/*
 * What a connect needs beside the backend: the public-IP stand-in (trusted by default, the xray
 * stand-in routing to it), a core executable in the native library folder, a validated Wi-Fi
 * network, and the system's part of starting the VPN service the app asks for.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.raldeza.app.vpn.ProxyVpnService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import publicip.PublicIpServer
import java.io.File
import javax.net.ssl.SSLContext

class ConnectStandIns(private val context: Context) : AutoCloseable {
    private val publicIp = PublicIpServer.start("api.ipify.org")
    private val defaultSsl = SSLContext.getDefault()

    init {
        publicIp.trustAsDefault()
        System.setProperty("xray.routes", publicIp.route())
        val libDir = File(context.cacheDir, "lib").apply { mkdirs() }
        File(libDir, "libxray.so").apply { writeText("core"); setExecutable(true) }
        context.applicationInfo.nativeLibraryDir = libDir.path
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val network = ShadowNetwork.newInstance(4242)
        shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /** Creates the VPN service the app asked Android to start, if it asked; null otherwise. */
    fun createStartedService(): ProxyVpnService? =
        shadowOf(context as Application).nextStartedService?.let { Robolectric.buildService(ProxyVpnService::class.java, it).create().get() }

    override fun close() {
        System.clearProperty("xray.routes")
        SSLContext.setDefault(defaultSsl)
        publicIp.close()
    }
}
