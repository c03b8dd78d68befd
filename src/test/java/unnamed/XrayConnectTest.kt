package unnamed

import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class, ShadowLocalSocket::class, ShadowResolvingNetwork::class])
class XrayConnectTest {
    private val support = SessionTestSupport()
    private val standIns = ConnectStandIns(support.context)

    @After
    fun tearDown() {
        // The repository singleton is cleared first so the next test does not reuse this test's
        // instance.
        SettingsRepository.instance = null
        standIns.close()
        support.close()
    }

    @Test
    fun connectsOverVlessRealityAndDisconnectsFromTheNotification() {
        val server = support.leasedServer("fra-1")
        val repository = NotificationControl.notifications.getSettings(support.context)

        repository.switchServer(server)
        val deadline = System.currentTimeMillis() + 20_000L
        // The service is polled every 50 ms for up to 20 s, because it appears after switchServer
        // returns. If it never appears, service stays null and the !! below fails the test.
        var service = standIns.createStartedService()
        while (service == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            service = standIns.createStartedService()
        }
        runBlocking {
            // The wait ends at the first state that is Connected. withTimeout fails the test if
            // that takes more than 45 s.
            withTimeout(45_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == ConnectionState.Connected } }
        }

        assertEquals("Frankfurt", (repository.stateFlow.value as ConnectionStatus).name)
        assertEquals(service, repository.vpnService)
        val tunnel = ShadowVpnServiceBuilder.last
        // Default routes for IPv4 and then IPv6 send all traffic into the tunnel.
        assertEquals(listOf("0.0.0.0/0", "::/0"), tunnel.routes)
        // The app's own package is kept out of the tunnel.
        assertEquals(listOf(support.context.packageName), tunnel.disallowedApplications)
        // The public IP through the tunnel's SOCKS port is the answer's body alone.
        assertEquals("127.0.0.1", service!!.fetchPublicIp())

        // The notification's disconnect action, as the user presses it.
        shadowOf(service!!).lastForegroundNotification.actions.single().actionIntent.send()
        // Work that sending the action posted to the main looper runs here, before the test waits
        // for Disconnected.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            withTimeout(20_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == ConnectionState.Disconnected } }
        }
        assertEquals(-1, service.xrayProcessId)
    }
}
