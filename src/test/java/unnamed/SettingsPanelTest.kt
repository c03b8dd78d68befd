/*
 * Renders SettingsPanel in a Compose test rule from the uiState of a session that logged in and
 * synced against the backend of SessionTestSupport. showPanel edits the account data first, so
 * each test can shape the subscription before login and sync pick it up. The tests cover tab
 * switching and the sign-out callback, a traffic-capped plan under the fa locale, a plan without a
 * cap whose bar shows elapsed time, and an account without a subscription.
 */
package unnamed

import android.content.ComponentName
import android.text.format.Formatter
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.raldeza.tv.R
import java.text.DateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date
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

/** The settings panel and its subscription card on the synced session of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {
    private val support = SessionTestSupport()
    /**
     * Set by the panel's sign-out callback, so a click can be checked without the session being
     * signed out.
     */
    private var signedOut = false

    init {
        // The resource APK's manifest is the app's: the test host activity is added to the package manager.
        shadowOf(support.context.packageManager).addActivityIfNotPresent(ComponentName(support.context, ComponentActivity::class.java))
    }

    @get:Rule
    val screen = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() = support.close()

    /** Signs in as the stand-in's account (changed first), syncs, and shows the panel in the app theme. */
    @Suppress("UNCHECKED_CAST")
    private fun showPanel(change: (JSONObject) -> Unit = {}) {
        // The edit has to come before login and sync so that the synced state reflects it.
        support.editAccount(change)
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        // The sync must report success before the panel is shown.
        assertTrue(runBlocking { SettingsStore.syncNow(support.manager, 1) })
        screen.setContent {
            // collectAsState recomposes the panel whenever uiState changes.
            val state by support.manager.uiState.collectAsState()
            val panel: @Composable () -> Unit = { SettingsPanel(state) { signedOut = true } }
            // The panel lambda is cast to the (Composer, Int) form and wrapped as a
            // ComposableLambda, so ThemePreview can take it together with the current composer.
            AppTypography.ThemePreview(ComposableLambda(-1, true, panel as (Composer, Int) -> Unit), currentComposer, 0)
        }
    }

    private fun text(id: Int, vararg args: Any) = screen.activity.getString(id, *args)

    /**
     * Builds the expected expiry line: the ISO instant formatted as a medium date in the default
     * locale, placed inside subscription_expires.
     */
    private fun expiry(at: String) = text(R.string.subscription_expires, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(Instant.parse(at))))

    @Test
    fun tabsSwitchBetweenTheAccountAndTheNotificationsTheSyncBrought() {
        showPanel()
        screen.onNodeWithTag("tab-account").assertIsSelected()
        screen.onNodeWithTag("sign-out").performClick()
        assertTrue(signedOut)

        screen.onNodeWithTag("tab-notifications").performClick()
        screen.onNodeWithTag("tab-notifications").assertIsSelected()
        screen.onNodeWithTag("notifications").assertExists()
        screen.onNodeWithText("3 unread").assertExists()
        screen.onNodeWithText("Scheduled maintenance tonight").assertExists()
        // The sign-out button exists only on the account tab.
        assertTrue(screen.onAllNodesWithTag("sign-out").fetchSemanticsNodes().isEmpty())

        screen.onNodeWithTag("tab-account").performClick()
        screen.onNodeWithTag("account").assertExists()
        screen.onNodeWithTag("sign-out").assertExists()
    }

    @Test
    @Config(qualifiers = "fa")
    fun cappedPlanShowsItsNameInTheUiLanguageTheTrafficUsedAndLeftAndTheExpiry() {
        showPanel()
        // used is 1 GiB and cap is 50 GiB, so the remaining line shows 49 GiB and the bar's
        // fraction is 1/50 = 0.02.
        val used = 1073741824L
        val cap = 53687091200L
        // Under the fa qualifier the plan name appears in Persian.
        screen.onNodeWithText("استاندارد").assertExists()
        screen.onNodeWithText(text(R.string.subscription_used, Formatter.formatShortFileSize(screen.activity, used))).assertExists()
        screen.onNodeWithText(text(R.string.subscription_remaining, Formatter.formatShortFileSize(screen.activity, cap - used))).assertExists()
        screen.onNodeWithText(expiry("2027-01-01T00:00:00Z")).assertExists()
        screen.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.02f, 0f..1f))).assertExists()
    }

    @Test
    fun planWithoutTrafficCapShowsTheShareOfItsTimeGone() {
        val now = Instant.now()
        val expires = now.plus(Duration.ofDays(10)).toString()
        showPanel {
            // Removing trafficBytes makes the plan uncapped. Starting 10 days ago and expiring in
            // 10 days puts the bar at 10/20 = 0.5 of its time.
            it.getJSONObject("subscription").remove("trafficBytes")
            it.getJSONObject("subscription").put("startedAt", now.minus(Duration.ofDays(10)).toString()).put("expiresAt", expires)
        }
        screen.onNodeWithText("Standard").assertExists()
        // The time bar is found by its content description, which is the expiry text.
        val bar = screen.onNode(hasContentDescription(expiry(expires))).fetchSemanticsNode()
        assertEquals(0.5f, bar.config[SemanticsProperties.ProgressBarRangeInfo].current, 0.01f)
        // An empty argument leaves only the fixed part of subscription_used to match as a
        // substring, so no used-traffic line of any amount may appear.
        assertTrue(screen.onAllNodesWithText(text(R.string.subscription_used, ""), substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun accountWithoutSubscriptionShowsNoneAndNoBars() {
        showPanel { it.remove("subscription") }
        screen.onNodeWithText(text(R.string.subscription_none)).assertExists()
        screen.onNodeWithText("viewer").assertExists()
        // Without a subscription, no node has progress-bar semantics at all.
        assertTrue(screen.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty())
    }
}
