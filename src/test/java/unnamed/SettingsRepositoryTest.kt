package unnamed

import kotlinx.coroutines.flow.first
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
        SettingsRepository.instance?.disconnectWith("disconnected")
        SettingsRepository.instance = null
        support.close()
    }

    private fun status(repository: SettingsRepository) = repository.stateFlow.value as ConnectionStatus

    private fun awaitState(repository: SettingsRepository, state: ConnectionState) = runBlocking {
        withTimeout(20_000L) { repository.stateFlow.first { (it as ConnectionStatus).state == state } }
    }

    @Test
    fun connectsOverAmneziaWgAndDisconnects() {
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(support.manager, 1) })
        SettingsRepository.instance = null
        val repository = NotificationControl.notifications.getSettings(support.context)
        val server = (support.manager.sessionValue.value as AppState).servers.first { it.key() == "ams-1" }

        repository.switchServer(server)
        awaitState(repository, ConnectionState.Connected)

        assertEquals("ams-1", status(repository).serverKey)
        assertEquals("Amsterdam", status(repository).name)
        assertTrue(status(repository).downloadBytes > 0L)
        val events = (support.manager.syncState as NetworkEventTracker)

        repository.disconnectWith("disconnected")
        awaitState(repository, ConnectionState.Disconnected)

        assertNull(status(repository).errorMessage)
        assertNull(repository.vpnService)
        val kinds = synchronized(events) { events.eventLog.toList().map { (it as org.json.JSONObject).optString("kind") } }
        assertEquals(listOf("connected", "disconnected"), kinds.takeLast(2))
        // The attempt went out with the sync that refreshed the server's access, and was accepted.
        assertTrue(support.backend.requests.any { it[1].contains("\"kind\":\"attempt\"") && it[1].contains("ams-1") })
    }
}
