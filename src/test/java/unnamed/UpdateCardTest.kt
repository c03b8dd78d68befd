package unnamed

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.raldeza.app.MainActivity
import com.raldeza.tv.R
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The connection card's status line while the update button's install runs. */
@RunWith(RobolectricTestRunner::class)
class UpdateCardTest {
    private val support = SessionTestSupport()
    private val context = support.context

    @get:Rule
    val screen = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = support.close()

    @Test
    fun connectionCardShowsTheDownloadingLineWhileTheUpdateInstalls() {
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val installing = mutableStateOf(false)
        val status = mutableStateOf(ConnectionStatus())
        // The card takes the place of the root screen, which does not place it yet.
        screen.runOnUiThread { screen.activity.setContent { Card(status, installing) } }

        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(support.manager, 1) })
        val release = support.manager.uiState.value.update!!
        screen.onNodeWithText(context.getString(R.string.connection_idle_help)).assertExists()

        // The install runs its steps only when the test lets it, so the card is read mid-way.
        val steps = ArrayDeque<Runnable>()
        val dispatcher = Executor { synchronized(steps) { steps.add(it) } }.asCoroutineDispatcher()
        val job = UpdateInstaller.start(CoroutineScope(dispatcher), context, release, installing)

        screen.onNodeWithText(context.getString(R.string.tv_update_downloading)).assertExists()
        while (!job.isCompleted) {
            val step = synchronized(steps) { steps.removeFirstOrNull() }
            if (step == null) Thread.sleep(10) else step.run()
        }
        screen.onNodeWithText(context.getString(R.string.tv_update_downloading)).assertDoesNotExist()
        screen.onNodeWithText(context.getString(R.string.connection_idle_help)).assertExists()
        assertEquals(listOf("/downloads/u8.apk"), support.backend.requests.map { it[0] }.filter { it.startsWith("/downloads/") })
    }

    @Composable
    private fun Card(status: MutableState<ConnectionStatus>, installing: MutableState<Boolean>) = BoxWithConstraints {
        val card = ConnectionCard(
            DataSourceHolder(status), CardState(false, null), Callback {}, Callback {}, Producer { null }, true,
            "Frankfurt", emptyList<Any>(), installing.value, false, 0L, 0L, Callback {}, Callback {}, null, null,
        )
        @Suppress("UNCHECKED_CAST")
        (card as (Any?, Any?, Any?) -> Any?)(this, currentComposer, 0)
    }
}
