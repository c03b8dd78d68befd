/*
 * Drives the main activity on a landscape 960 by 540 dp screen with ICMP and name resolution
 * shadowed, and checks two side-panel flows. In the first, the left key on the connect control
 * opens the account settings with the subscription figures and a notifications tab. In the second,
 * the update banner downloads a package and the card returns to idle. Each test builds a fresh
 * signed-in support object and connect helpers as fields, before the rule launches the activity,
 * and tearDown closes them again.
 */
package com.raldeza.app

import android.Manifest
import android.app.Application
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ConnectStandIns
import unnamed.SessionTestSupport
import unnamed.ShadowIcmpOs
import unnamed.ShadowResolvingNetwork
import unnamed.loginCoroutine

/** The home screen's side panel: the settings with the subscription and the update banner. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = [ShadowIcmpOs::class, ShadowIcmpOs.Descriptors::class, ShadowResolvingNetwork::class])
class HomePanelsTest {
    /**
     * Notification permission is granted and the login finishes synchronously while the test
     * instance is built, so the activity the rule launches starts signed in.
     */
    private val support = SessionTestSupport().also {
        shadowOf(it.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { it.manager.loginCoroutine("viewer", "correct horse") }
    }
    /**
     * Declared after support because it needs the support's context; its constructor sets a
     * JVM-wide system property and the default SSL context, which its close restores.
     */
    private val standIns = ConnectStandIns(support.context)

    @get:Rule
    val screen = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        // Closed in reverse order of creation, so the helpers that use the support's context go
        // before it.
        standIns.close()
        support.close()
    }

    /**
     * Polls the semantics tree for up to 20 seconds for any node whose text contains the argument,
     * so a fragment such as " ms" matches "12 ms"; waitUntil fails the test on timeout.
     */
    private fun waitForText(text: String) =
        screen.waitUntil(20_000) { screen.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCardsSettingsKeyOpensTheAccountWithItsSubscriptionAndTheTabsSwitch() {
        // The location rows show the measured round trips to the servers on this machine.
        waitForText(" ms")
        // The key event goes to the focused node, so focus has to be on the connect control before
        // the left key is pressed.
        screen.onNodeWithTag("connect").requestFocus()
        screen.onNodeWithTag("connect").performKeyInput { pressKey(Key.DirectionLeft) }

        waitForText("Standard")
        screen.onNodeWithText("1.1 GB used").assertExists()
        screen.onNodeWithText("53 GB remaining").assertExists()
        screen.onNodeWithText("Expires Jan 1, 2027").assertExists()
        // The unread count and the message are checked only after switching to the notifications
        // tab.
        screen.onNodeWithTag("tab-notifications").performClick()
        screen.onNodeWithText("3 unread").assertExists()
        screen.onNodeWithText("Scheduled maintenance tonight").assertExists()
    }

    @Test
    fun theBannersUpdateButtonDownloadsWhileTheCardSaysSoThenInstalls() {
        // Lets the app request package installs, which the flow reaches once the download ends.
        shadowOf(support.context.packageManager).setCanRequestPackageInstalls(true)
        waitForText("Version 0.1.8 is available")
        // The stand-in serves the package only once the monitor is free, so the card is read mid-way.
        synchronized(support.backend) {
            screen.onNodeWithText("Version 0.1.8 is available").performClick()
            screen.onNodeWithText("Downloading update…").assertExists()
        }
        // Once handed to the installer (UpdateInstallerTest follows the session) the card is idle again.
        waitForText("Press the button to connect")
        // The first element of each recorded request is its path; exactly one download path shows
        // the click fetched the announced package once and no other.
        assertEquals(listOf("/downloads/u8.apk"), support.backend.requests.map { it[0] }.filter { it.startsWith("/downloads/") })
        // A null latest toast means the flow showed no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
