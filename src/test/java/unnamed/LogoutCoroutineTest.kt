/*
 * Runs LogoutCoroutine with a variant byte after a real login and checks what each variant leaves
 * behind. Variant 1 signs out: it clears the user, empties the encrypted store, cancels the unique
 * sync work and makes the server reject the old access token with 401. Variant 0 clears only the
 * server message a sync brought, both from uiState and from the stored JSON, and the user stays
 * signed in.
 */
package unnamed

import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutCoroutineTest {
    private val support = SessionTestSupport()

    @After
    fun tearDown() = support.close()

    @Suppress("UNCHECKED_CAST")
    private fun run(variant: Int) = runBlocking {
        // LogoutCoroutine is launched as a suspend block on the runBlocking scope, and join waits
        // for it so the assertions see its finished effects.
        launch(block = LogoutCoroutine(support.manager, null, variant.toByte()) as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun signsOutEverywhere() {
        val manager = support.manager
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        val accessToken = manager.secureStore.loadEncryptedJson().getString("accessToken")

        run(1)

        assertNull(manager.uiState.value.username)
        assertEquals(0, manager.secureStore.loadEncryptedJson().length())
        val work = WorkManager.getInstance(support.context).getWorkInfosForUniqueWork("raldeza-sync").get()
        assertTrue(work.all { it.state == WorkInfo.State.CANCELLED })
        val revoked = runCatching { SessionManager.post("/sync", JSONObject(), accessToken) }.exceptionOrNull()
        assertEquals(401, (revoked as HttpException).statusCode)
    }

    @Test
    fun dismissesTheServerMessage() {
        val manager = support.manager
        runBlocking {
            manager.loginCoroutine("viewer", "correct horse")
            SettingsStore.syncNow(manager)
        }
        assertEquals("Scheduled maintenance tonight", manager.uiState.value.message)

        run(0)

        assertNull(manager.uiState.value.message)
        assertEquals("viewer", manager.uiState.value.username)
        assertTrue(!manager.secureStore.loadEncryptedJson().has("message"))
    }
}
