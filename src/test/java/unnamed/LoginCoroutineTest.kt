/*
 * Drives SessionManager.loginCoroutine against the backend from SessionTestSupport and checks the
 * resulting uiState, the encrypted token storage and the sync scheduling. A correct login trims
 * the username, loads the display name, stores both tokens and enqueues the unique sync work. A
 * wrong password sets the invalid-login error and leaves no user.
 */
package unnamed

import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginCoroutineTest {
    /**
     * A new support object per test gives each test its own copy of the data file, its own backend
     * and a fresh SessionManager.
     */
    private val support = SessionTestSupport()

    @After
    fun tearDown() = support.close()

    @Test
    fun signsInKeepsTokensEncryptedAndSchedulesSync() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine(" viewer ", "correct horse") }

        val state = manager.uiState.value
        assertEquals("viewer", state.username)
        assertEquals("Living room", state.displayName)
        assertNull(state.error)
        assertFalse(state.loading)
        val stored = manager.secureStore.loadEncryptedJson()
        assertTrue(stored.getString("refreshToken").isNotEmpty())
        // The raw preference value must not contain the access token as plain text, so the stored
        // JSON is readable only after decryption.
        val raw = support.context.getSharedPreferences("raldeza-session", 0).getString("encrypted", "")!!
        assertFalse(raw.contains(stored.getString("accessToken")))
        val work = WorkManager.getInstance(support.context).getWorkInfosForUniqueWork("raldeza-sync").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun wrongPasswordIsAnInvalidLogin() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "wrong") }

        val state = manager.uiState.value
        assertEquals("invalid-login", state.error)
        assertNull(state.username)
        assertFalse(state.loading)
    }
}
