/*
 * Enqueues the connection sync worker through WorkManager and checks its outcome. With a reachable
 * backend the work succeeds and the session is ready; with the backend closed, the work is back in
 * the queue after one attempt, waiting to retry.
 */
package unnamed

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.raldeza.app.connection.ConnectionSyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionSyncWorkerTest {
    private val support = SessionTestSupport()

    @After
    fun tearDown() = support.close()

    /**
     * Polls every 50 ms, idling the main looper between polls. It stops when the work finishes,
     * when it has run at least once and is enqueued again (a retry), or after 20 seconds. The last
     * state seen is returned in every case, so a timeout shows up as a failed state assertion.
     */
    private fun runWorker(): WorkInfo {
        val workManager = WorkManager.getInstance(support.context)
        val request = OneTimeWorkRequest.from(ConnectionSyncWorker::class.java)
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 20000L
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()!!
            if (info.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED ||
                System.currentTimeMillis() > deadline
            ) {
                return info
            }
            Thread.sleep(50L)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun backgroundSyncSucceeds() {
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertTrue(support.manager.uiState.value.ready)
    }

    @Test
    fun failedBackgroundSyncIsRetried() {
        runBlocking { support.manager.loginCoroutine("viewer", "correct horse") }
        // Closing the backend after login makes the worker's sync fail while the session still
        // exists.
        support.backend.close()

        val info = runWorker()

        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
    }
}
