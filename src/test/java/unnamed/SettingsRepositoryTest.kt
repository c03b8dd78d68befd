/*
 * Connects and disconnects through the SettingsRepository from NotificationControl.notifications,
 * using a server leased from the backend, and waits on stateFlow for each change. One test follows
 * a connection over AmneziaWG and checks that its attempt, connected and disconnected events
 * either reached the backend or are still in the log. The other removes the IPv6 default route
 * from the servers' configurations and expects the attempt to fail with a user-facing message.
 */
package unnamed

import kotlinx.coroutines.flow.first
import org.json.JSONObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val support = SessionTestSupport()

    @After
    fun tearDown() {
        // The repository is a shared instance, so it is disconnected and dropped before the
        // backend closes, and the next test starts without it.
        SettingsRepository.instance?.disconnectWith("disconnected")
        SettingsRepository.instance = null
        support.close()
    }

    private fun status(repository: SettingsRepository) = repository.stateFlow.value as ConnectionStatus

    private fun awaitState(repository: SettingsRepository, state: ConnectionState) = runBlocking {
        // Waits up to 45 seconds for a status with the wanted connection state.
        withTimeout(45_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == state } }
    }

    @Test
    fun connectsOverAmneziaWgAndDisconnects() {
        val server = support.leasedServer("ams-1")
        val repository = NotificationControl.notifications.getSettings(support.context)

        repository.switchServer(server)
        awaitState(repository, ConnectionState.Connected)
        // The attempt reports its connect just after the ready wait publishes Connected.
        runBlocking { withTimeout(5_000L) { while (repository.tracker?.connectedAt == null) delay(10L) } }

        assertEquals("ams-1", status(repository).serverKey)
        assertEquals("Amsterdam", status(repository).name)
        assertTrue(status(repository).downloadBytes > 0L)
        // The session's sync state is the NetworkEventTracker that received this connection's
        // events.
        val events = (support.manager.syncState as NetworkEventTracker)

        repository.disconnectWith("disconnected")
        awaitState(repository, ConnectionState.Disconnected)

        assertNull(status(repository).errorMessage)
        assertNull(repository.vpnService)
        // Events go out with whichever sync comes next (and leave the log once accepted).
        val uploaded = support.backend.requests.toList().flatMap { request ->
            val sent = runCatching { JSONObject(request[1]).getJSONObject("diagnostics").getJSONArray("events") }.getOrNull()
            (0 until (sent?.length() ?: 0)).map { sent!!.getJSONObject(it) }
        }
        // The log is copied while synchronized on the tracker. Uploaded events are listed before
        // the ones still logged, so the kinds keep the order in which they happened.
        val logged = synchronized(events) { events.eventLog.toList().map { it as JSONObject } }
        val ours = (uploaded + logged).filter { it.optString("node") == "ams-1" }.map { it.optString("kind") }
        assertEquals(listOf("attempt", "connected", "disconnected"), ours)
    }

    @Test
    fun aConfigWithoutTheIpv6DefaultRouteFailsTheAttempt() {
        support.editAccount { account ->
            val servers = account.getJSONArray("servers")
            for (i in 0 until servers.length()) {
                val server = servers.getJSONObject(i)
                // Dropping ::/0 leaves only the IPv4 default route, which parseConfig rejects, as
                // NotificationControlTest shows.
                server.put("configuration", server.getString("configuration").replace("0.0.0.0/0, ::/0", "0.0.0.0/0"))
            }
        }
        val server = support.leasedServer("ams-1")
        val repository = NotificationControl.notifications.getSettings(support.context)

        repository.switchServer(server)
        runBlocking {
            // Waits for the error message itself; the state the attempt ends in is checked
            // separately below.
            withTimeout(45_000L) { repository.stateFlow.first { (it as ConnectionStatus).errorMessage != null } }
        }

        assertEquals(ConnectionState.Disconnected, status(repository).state)
        assertEquals("Unable to connect to this VPN server. Refresh servers and try again.", status(repository).errorMessage)
    }
}
