package com.raldeza.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowVpnService
import unnamed.ConnectStandIns
import unnamed.ConnectionState
import unnamed.ConnectionStatus
import unnamed.NetworkCallbackImpl
import unnamed.NetworkEventTracker
import unnamed.NotificationControl
import unnamed.SessionTestSupport
import unnamed.SettingsRepository
import unnamed.loginCoroutine
import unnamed.ShadowIcmpOs
import unnamed.ShadowLocalSocket
import unnamed.ShadowResolvingNetwork
import unnamed.ShadowVpnServiceBuilder

/** The home screen's location list and connection card over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = [ShadowVpnServiceBuilder::class, ShadowLocalSocket::class, ShadowResolvingNetwork::class, ShadowIcmpOs::class, ShadowIcmpOs.Descriptors::class])
class HomeConnectTest {
    /**
     * Runs when the class is constructed, so the login finishes before the rule starts the
     * activity.
     */
    private val support = SessionTestSupport().also {
        shadowOf(it.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // runBlocking waits for the login, so the app opens with a session already in place.
        runBlocking { it.manager.loginCoroutine("viewer", "correct horse") }
    }
    private val standIns = ConnectStandIns(support.context)

    @get:Rule
    val screen = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        SettingsRepository.instance?.disconnectWith("disconnected")
        SettingsRepository.instance = null
        // Resets the consent result to null, so a consent intent set by one test does not carry
        // over to the next.
        ShadowVpnService.setPrepareResult(null)
        standIns.close()
        support.close()
    }

    /**
     * Matches on a substring, because a row's text holds more than the location name.
     */
    private fun row(name: String) = screen.onNode(hasTestTag("location") and hasText(name, substring = true))

    /**
     * The cast throws if the flow holds anything other than a ConnectionStatus.
     */
    private fun status() = NotificationControl.notifications.getSettings(support.context).stateFlow.value as ConnectionStatus

    /** Waits, playing the system's part of starting the VPN service, until name is connected. */
    private fun awaitConnected(name: String) = screen.waitUntil(45_000) {
        standIns.createStartedService()
        // Both the state and the name must match, so during a switch the Connected status of the
        // previous server does not end the wait.
        status().state == ConnectionState.Connected && status().name == name
    }

    @Test
    fun aReturningNetworkAsksTheForegroundLoopForASync() {
        // Counts the recorded requests to the /sync-v2 path afresh on each call.
        val syncs = { support.backend.requests.count { it[0] == "/sync-v2" } }
        screen.waitUntil(20_000) { syncs() > 0 }
        // The pause lets the startup syncs settle, so the baseline below does not count a request
        // still in flight.
        Thread.sleep(3_000)
        val before = syncs()
        val connectivity = support.context.getSystemService(ConnectivityManager::class.java)
        // single() fails unless exactly one NetworkCallbackImpl is registered; calling onAvailable
        // on it stands in for a network coming back.
        shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkCallbackImpl>().single().onAvailable(ShadowNetwork.newInstance(7))
        screen.waitUntil(10_000) { syncs() > before }
    }

    @Test
    fun rowsFollowTheOrderingRulesAndChoosingMovesTheMark() {
        screen.waitUntil(20_000) { screen.onAllNodesWithText("Frankfurt", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val rows = screen.onAllNodesWithTag("location").fetchSemanticsNodes().map { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // Keeps the first text of each row that contains a letter, so only the names are compared
        // with the expected order.
        assertEquals(listOf("Smart location", "Amsterdam", "Frankfurt"), rows.map { it.first { text -> text.any(Char::isLetter) } })
        // Smart location is the selected row before any choice is made.
        row("Smart location").assertIsSelected()

        row("Frankfurt").performClick()
        row("Frankfurt").assertIsSelected()
        row("Smart location").assertIsNotSelected()
    }

    @Test
    fun connectAsksConsentThenReachesConnectedOverXrayAndTheButtonDisconnects() {
        val consent = Intent("consent")
        // A non-null prepare result means the app must ask for VPN consent, by launching this
        // intent.
        ShadowVpnService.setPrepareResult(consent)
        screen.waitUntil(20_000) { screen.onAllNodesWithText("Frankfurt", substring = true).fetchSemanticsNodes().isNotEmpty() }
        row("Frankfurt").performClick()
        screen.onNodeWithTag("connect").performClick()

        val asked = shadowOf(screen.activity).nextStartedActivityForResult
        // Shows that the connect button launched the consent intent rather than connecting.
        assertEquals("consent", asked.intent.action)
        // Cleared before the result is sent, so the app's next prepare check finds consent already
        // given.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(screen.activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        awaitConnected("Frankfurt")
        // Waits for text containing a down arrow to appear once the connection is up.
        screen.waitUntil(5_000) { screen.onAllNodesWithText("\u2193", substring = true).fetchSemanticsNodes().isNotEmpty() }

        screen.onNodeWithTag("connect").performClick()
        screen.waitUntil(20_000) { status().state == ConnectionState.Disconnected }
        // The idle prompt returns once disconnected.
        screen.waitUntil(5_000) { screen.onAllNodesWithText("Press the button to connect").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun amneziaWgConnectsAndChoosingAnotherServerSwitches() {
        // Consent was given before.
        ShadowVpnService.setPrepareResult(null)
        screen.waitUntil(20_000) { screen.onAllNodesWithText("Amsterdam", substring = true).fetchSemanticsNodes().isNotEmpty() }
        row("Amsterdam").performClick()
        screen.onNodeWithTag("connect").performClick()
        awaitConnected("Amsterdam")

        // Choosing another row while connected switches the connection to that server.
        row("Frankfurt").performClick()
        awaitConnected("Frankfurt")
        // The cast requires the session's sync state to be a NetworkEventTracker.
        val events = support.manager.syncState as NetworkEventTracker
        // Copies the log while holding the tracker's monitor.
        val logged = synchronized(events) { events.eventLog.toList().map { it as JSONObject } }
        // runCatching turns a body that is not JSON, or lacks diagnostics events, into null, which
        // yields no events.
        val uploaded = support.backend.requests.toList().flatMap { request ->
            val sent = runCatching { JSONObject(request[1]).getJSONObject("diagnostics").getJSONArray("events") }.getOrNull()
            (0 until (sent?.length() ?: 0)).map { sent!!.getJSONObject(it) }
        }
        // The switch event may still be in the local log or already uploaded, so both places are
        // searched for one naming node ams-1.
        assertTrue((uploaded + logged).any { it.optString("kind") == "switched" && it.optString("node") == "ams-1" })
    }
}
