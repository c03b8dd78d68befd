/*
 * Signs in through the session manager against the backend held by the support object, then calls
 * SettingsStore.syncNow directly. Each test checks what the call returns and what it leaves in the
 * manager's UI state, the secure store and the backend's request log. The cases change the backend
 * before the sync by editing the account or the data file: a blocked account, legacy-only sync,
 * expired or short-lived tokens, a first sync-v2 refusal, an announced update, and a one-device
 * limit. The first element of each log entry is the path, so the log gives the order of calls.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceSyncTaskTest {
    private val support = SessionTestSupport()

    @After
    fun tearDown() = support.close()

    @Test
    fun syncBringsLeasesLocationsAndAccountState() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }

        // syncNow returns true on a successful sync; the refusal cases below expect false.
        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        val state = manager.uiState.value
        assertTrue(state.ready)
        assertTrue(state.active)
        // Servers and locations are expected to hold the same keys in the same order.
        assertEquals(listOf("fra-1", "ams-1"), state.servers.map { it.key() })
        assertEquals(listOf("fra-1", "ams-1"), state.locations.map { it.key() })
        assertEquals("DE", state.locations[0].countryCode)
        assertEquals("Scheduled maintenance tonight", state.message)
        assertEquals(3, state.unreadNotifications)
        assertEquals("Standard", state.subscription!!.planName)
        // Every synced server must be usable at the current time, per CollectionUtils.isUsable.
        assertTrue(state.servers.all { CollectionUtils.isUsable(it, System.currentTimeMillis()) })
        // The restored session shows the same account and locations.
        val restored = SessionManager.parseSession(manager.secureStore.loadEncryptedJson(), null)
        assertEquals(state.locations, restored.locations)
        // Unlike the live state above, the restored session reports not ready.
        assertFalse(restored.ready)
    }

    @Test
    fun forbiddenSyncEndsTheSession() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        // Blocked only after login, so it is the sync that meets the refusal.
        support.editAccount { it.put("blocked", true) }

        assertFalse(runBlocking { SettingsStore.syncNow(manager, 1) })

        // A refused sync ends the session: the error code is set and the username cleared.
        assertEquals("session-ended", manager.uiState.value.error)
        assertEquals(null, manager.uiState.value.username)
    }

    @Test
    fun missingSyncV2FallsBackToLegacySync() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        // Rewrites the backend's data file in place; the flag makes it answer only the older sync
        // path.
        val data = org.json.JSONObject(support.dataFile.readText()).put("legacyOnly", true)
        support.dataFile.writeText(data.toString())

        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })
        // The second call goes straight to /sync, so the fallback is remembered: the log expects
        // one /sync-v2, then two /sync.
        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        val paths = support.backend.requests.map { it[0] }
        assertEquals(listOf("/auth/login", "/sync-v2", "/sync", "/sync"), paths)
        assertEquals(2, manager.uiState.value.servers.size)
    }

    @Test
    fun tokenThatExpiredIsRefreshedAndTheSyncRetried() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        // Tokens expire after login, so the first sync-v2 is refused and the sync must refresh and
        // repeat it once.
        support.backend.expireAccessTokens()

        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        assertEquals(listOf("/auth/login", "/sync-v2", "/auth/refresh", "/sync-v2"), support.backend.requests.map { it[0] })
        assertEquals(2, manager.uiState.value.servers.size)
    }

    @Test
    fun refusedSyncV2FieldsAreDroppedAndTheSyncRetried() {
        val manager = support.manager
        // Set before login so that the backend refuses the first sync-v2; the retry is expected to
        // drop supportsServerOrdering and still ask for leases.
        support.dataFile.writeText(org.json.JSONObject(support.dataFile.readText()).put("firstSyncV2", true).toString())
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }

        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        // The second element of each log entry is the request body, parsed here as JSON.
        val syncs = support.backend.requests.filter { it[0] == "/sync-v2" }.map { org.json.JSONObject(it[1]) }
        assertEquals(2, syncs.size)
        assertTrue(syncs[0].has("supportsServerOrdering"))
        assertTrue(!syncs[1].has("supportsServerOrdering") && syncs[1].getBoolean("requestLeases"))
        assertEquals(2, manager.uiState.value.servers.size)
    }

    @Test
    fun tokenCloseToExpiryIsRefreshedBeforeTheSync() {
        val manager = support.manager
        // A 20-second access token counts as close to expiry, so the refresh comes before the sync
        // rather than after a refusal; compare this log order with the expired-token test.
        val data = org.json.JSONObject(support.dataFile.readText()).put("accessTokenSeconds", 20)
        support.dataFile.writeText(data.toString())
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        val firstRefreshToken = manager.secureStore.loadEncryptedJson().getString("refreshToken")

        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        assertEquals(listOf("/auth/login", "/auth/refresh", "/sync-v2"), support.backend.requests.map { it[0] })
        // The refresh also replaces the refresh token kept in secure storage.
        assertTrue(manager.secureStore.loadEncryptedJson().getString("refreshToken") != firstRefreshToken)
    }

    @Test
    fun announcedUpdateIsNotified() {
        val manager = support.manager
        support.editAccount { it.put("update", org.json.JSONObject().put("id", "u8").put("versionName", "0.1.8")) }
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }

        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })

        val notifications = shadowOf(support.context.getSystemService(android.app.NotificationManager::class.java))
        // The update notification is looked up by the id it is posted under; its title, the stored
        // notifiedUpdateId and the UI state all name the u8 update.
        val notification = notifications.getNotification(25)
        assertEquals("Version 0.1.8 is available", notification.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("u8", manager.secureStore.loadEncryptedJson().getString("notifiedUpdateId"))
        assertEquals("0.1.8", manager.uiState.value.update!!.versionName)
    }

    @Test
    fun leasesHeldByAnotherDeviceAreAConflict() {
        val manager = support.manager
        // Limits the account to one device, so leases held by a first installation clash with a
        // second.
        support.editAccount { it.put("devices", 1) }
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })
        // The same account on another device (a new installation id) asks for leases.
        support.context.getSharedPreferences("raldeza-session", 0).edit().remove("installation").commit()

        // With the limit at one, the new installation's sync returns false.
        assertFalse(runBlocking { SettingsStore.syncNow(manager, 1) })

        assertTrue(manager.uiState.value.conflict)
        // Unlike a blocked account, a conflict keeps the user signed in: the username remains.
        assertEquals("viewer", manager.uiState.value.username)
    }
}
