/*
 * Robolectric tests of the update flow: an account signs in and syncs, the sync brings an update
 * (version 0.1.8 in the first test), and UpdateInstaller.start runs with it as the update button
 * would. The outcome is read from four places: the backend's request log for download paths, the
 * cached package bytes, the shadow package installer's sessions with a callback that collects each
 * onFinished result, and the latest toast. pressUpdate shares the installing state with the
 * installer. It requires that state to be true while the job is pending and false after the main
 * looper is idled.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.raldeza.app.MainActivity
import com.raldeza.tv.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateInstallerTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own context, account
     * manager and backend, which tearDown closes.
     */
    private val support = SessionTestSupport()
    private val context = support.context
    private val installer = context.packageManager.packageInstaller
    private val finished = mutableListOf<Boolean>()
    private val installing = mutableStateOf(false)

    init {
        // The callback is registered in init so it exists before any install session. Because its
        // handler is on the main looper, results reach finished only when that looper runs, which
        // pressUpdate makes happen by idling it.
        installer.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) {}
            override fun onBadgingChanged(sessionId: Int) {}
            override fun onActiveChanged(sessionId: Int, active: Boolean) {}
            override fun onProgressChanged(sessionId: Int, progress: Float) {}
            override fun onFinished(sessionId: Int, success: Boolean) {
                finished += success
            }
        }, Handler(Looper.getMainLooper()))
    }

    @After
    fun tearDown() = support.close()

    /** Signs in and syncs: the update the sync brought. */
    private fun syncedUpdate(): NotificationInfo {
        // The update is read only after the sync has succeeded. The !! fails the test if the sync
        // offered no update.
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(support.manager, 1) })
        return support.manager.uiState.value.update!!
    }

    /** Presses the update button with the update the sync brought. */
    private fun pressUpdate(): NotificationInfo {
        val release = syncedUpdate()
        runBlocking {
            // runBlocking's single thread runs the launched job only once join suspends. For
            // installing to be true here, start itself must have set it.
            val job = UpdateInstaller.start(this, context, release, installing)
            assertTrue(installing.value)
            job.join()
        }
        // Work the job posted to the main looper, such as the session callback and any toast, runs
        // here, before installing is checked to be false again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(installing.value)
        return release
    }

    /**
     * Each recorded request is a path and a body. Downloads are the requests whose path starts
     * with /downloads/, the backend's package route.
     */
    private fun downloads() = support.backend.requests.filter { it[0].startsWith("/downloads/") }

    @Test
    fun offeredUpdateIsNotifiedDownloadedAndHandedToTheInstaller() {
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)

        val release = pressUpdate()

        assertEquals("0.1.8", release.versionName)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(25)
        assertEquals("Version 0.1.8 is available", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Download the update", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Exactly one download is expected, and the path names the update id u8.
        assertEquals(listOf("/downloads/u8.apk"), downloads().map { it[0] })
        // The cached package must match the file the backend data names, byte for byte.
        assertArrayEquals(File("stubs/backend/update-0.1.8.apk").readBytes(), File(context.cacheDir, "update.apk").readBytes())
        assertEquals(context.packageName, installer.allSessions.single().appPackageName)
        // Exactly one session finished, and it succeeded.
        assertEquals(listOf(true), finished)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun withoutInstallPermissionTheAllowInstallMessageShows() {
        // Without permission to request package installs, the flow must stop before downloading.
        // That leaves no download request, no session, and only the toast.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)

        pressUpdate()

        assertEquals(context.getString(R.string.tv_update_allow_install), ShadowToast.getTextOfLatestToast())
        assertTrue(downloads().isEmpty())
        assertTrue(installer.allSessions.isEmpty())
    }

    @Test
    fun failedDownloadShowsTheFailureMessage() {
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // This points the update at a file that does not exist, so the backend answers the
        // download with 404.
        support.editAccount { it.getJSONObject("update").put("file", "stubs/backend/missing.apk") }

        pressUpdate()

        assertEquals(context.getString(R.string.tv_update_install_failed), ShadowToast.getTextOfLatestToast())
        // The download was attempted exactly once, and no install session was left behind.
        assertEquals(1, downloads().size)
        assertTrue(installer.allSessions.isEmpty())
    }
}
