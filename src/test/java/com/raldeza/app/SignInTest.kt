/*
 * Runs the main activity against the session support backend on a landscape screen and checks
 * sign-in through the UI. A wrong password is refused, the right one reaches the home screen, and
 * signing out returns to the form and removes the access token from secure storage. The second
 * test checks that home shows the synced servers and the server's message, and that a dismissed
 * message stays hidden across a later sync, which reports the acknowledgement to the backend. The
 * support object is built per test with the update removed from its account.
 */
package com.raldeza.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SessionManager
import unnamed.SessionTestSupport
import unnamed.SettingsStore
import unnamed.secureStore

/** The root screen against the backend stand-in: sign in and out, and the synced home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SignInTest {
    // The account without an update on offer, so the banner shows the server's message.
    private val support = SessionTestSupport().apply { editAccount { it.remove("update") } }

    /**
     * The test performs no login before launch, so both tests begin by filling in the sign-in
     * form.
     */
    @get:Rule
    val screen = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = support.close()

    /**
     * Exact-text match, unlike the substring search in HomePanelsTest; polls up to 20 seconds.
     */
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

        // The account's settings (the banner's title opens them) hold the sign-out.
        screen.onNodeWithText("Raldeza").performClick()
        screen.onNodeWithTag("sign-out").performClick()
        waitForText("Username")
        // Checks storage as well as the screen: signing out must clear the access token from the
        // encrypted session data, not just show the form.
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

        screen.onNodeWithText("Dismiss").performClick()
        // Waits until the message is gone on screen before forcing a sync, so the sync runs after
        // the dismissal.
        screen.waitUntil(20_000) { screen.onAllNodesWithText("Scheduled maintenance tonight").fetchSemanticsNodes().isEmpty() }
        // A forced sync would bring the message back if the dismissal were lost; the message is
        // then checked to stay hidden.
        runBlocking { SettingsStore.syncNow(SessionManager.holder.get(screen.activity)) }
        screen.waitForIdle()
        assertTrue(screen.onAllNodesWithText("Scheduled maintenance tonight").fetchSemanticsNodes().isEmpty())
        // The second element is the request body; the match needs a quote right after the opening
        // bracket, so an empty acknowledgedCommandIds array would not pass.
        assertTrue(support.backend.requests.any { it[0] == "/sync-v2" && it[1].contains("acknowledgedCommandIds\":[\"") })
    }
}
