package com.raldeza.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import backend.BackendServer
import keystore.AndroidKeyStoreProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SessionManager
import unnamed.SettingsRepository
import unnamed.SettingsStore
import unnamed.secureStore

/** The root screen against the backend stand-in: sign in and out (jobs 2, 3) and the synced home (job 4). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendServer.start(File("stubs/backend/accounts.json")).also {
        it.trustInClient()
        SessionManager.baseUrl = it.baseUrl()
        SessionManager.instance = null
        SettingsRepository.instance = null
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val screen = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.close()

    private fun waitForText(text: String) =
        screen.waitUntil(20_000) { screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun wrongPasswordIsRefusedThenSignInReachesHomeAndSignOutReturns() {
        screen.onNodeWithTag("username").performTextReplacement("viewer")
        screen.onNodeWithTag("password").performTextReplacement("wrong")
        screen.onNodeWithTag("sign-in").performClick()
        waitForText("Wrong username or password")

        screen.onNodeWithTag("password").performTextReplacement("correct horse")
        screen.onNodeWithTag("sign-in").performClick()
        waitForText("Living room")

        screen.onNodeWithTag("sign-out").performClick()
        waitForText("Username")
        assertFalse(SessionManager.holder.get(screen.activity).secureStore.loadEncryptedJson().has("accessToken"))
    }

    @Test
    fun homeShowsTheSyncedServersAndTheServersMessageUntilDismissed() {
        screen.onNodeWithTag("username").performTextReplacement("viewer")
        screen.onNodeWithTag("password").performTextReplacement("correct horse")
        screen.onNodeWithTag("sign-in").performClick()
        waitForText("Frankfurt")
        waitForText("Scheduled maintenance tonight")
        waitForText("Not connected")

        screen.onNodeWithTag("dismiss").performClick()
        screen.waitUntil(20_000) { screen.onAllNodesWithTag("message").fetchSemanticsNodes().isEmpty() }
        runBlocking { SettingsStore.syncNow(SessionManager.holder.get(screen.activity)) }
        screen.waitForIdle()
        assertTrue(screen.onAllNodesWithTag("message").fetchSemanticsNodes().isEmpty())
        assertTrue(backend.requests.any { it[0] == "/sync-v2" && it[1].contains("acknowledgedCommandIds\":[\"") })
    }
}
