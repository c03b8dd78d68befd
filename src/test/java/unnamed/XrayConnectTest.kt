package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.raldeza.app.vpn.ProxyVpnService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import publicip.PublicIpServer
import java.io.File
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class, ShadowLocalSocket::class, ShadowResolvingNetwork::class])
class XrayConnectTest {
    private val support = SessionTestSupport()
    private val publicIp = PublicIpServer.start("api.ipify.org")
    private val defaultSsl = SSLContext.getDefault()

    @After
    fun tearDown() {
        SettingsRepository.instance = null
        System.clearProperty("xray.routes")
        SSLContext.setDefault(defaultSsl)
        publicIp.close()
        support.close()
    }

    /** Plays the system's part: creates the service the app asked to start. */
    private fun createStartedService(): ProxyVpnService {
        val application = support.context as Application
        val deadline = System.currentTimeMillis() + 20_000L
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < deadline) {
            intent = shadowOf(application).nextStartedService
            if (intent == null) Thread.sleep(50)
        }
        return Robolectric.buildService(ProxyVpnService::class.java, intent!!).create().get()
    }

    @Test
    fun connectsOverVlessRealityAndDisconnectsFromTheNotification() {
        publicIp.trustAsDefault()
        System.setProperty("xray.routes", publicIp.route())
        val libDir = File(support.context.cacheDir, "lib").apply { mkdirs() }
        File(libDir, "libxray.so").apply { writeText("core"); setExecutable(true) }
        support.context.applicationInfo.nativeLibraryDir = libDir.path
        val connectivity = support.context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val network = ShadowNetwork.newInstance(4242)
        shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(support.manager, 1) })
        SettingsRepository.instance = null
        val repository = NotificationControl.notifications.getSettings(support.context)
        val server = (support.manager.sessionValue.value as AppState).servers.first { it.key() == "fra-1" }

        repository.switchServer(server)
        val service = createStartedService()
        runBlocking {
            withTimeout(45_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == ConnectionState.Connected } }
        }

        assertEquals("Frankfurt", (repository.stateFlow.value as ConnectionStatus).name)
        assertEquals(service, repository.vpnService)
        val tunnel = ShadowVpnServiceBuilder.last
        assertEquals(listOf("0.0.0.0/0", "::/0"), tunnel.routes)
        assertEquals(listOf(support.context.packageName), tunnel.disallowedApplications)

        // The notification's disconnect action, as the user presses it.
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            withTimeout(20_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == ConnectionState.Disconnected } }
        }
        assertEquals(-1, service.xrayProcessId)
    }
}
