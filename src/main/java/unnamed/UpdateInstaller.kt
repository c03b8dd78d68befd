/*
 * Installs an app update the server offers: checks that the app may ask to install packages,
 * downloads the release's package into the cache and hands it to the installer Android offers (a
 * PackageInstaller session, which asks the user to confirm). start is what the banner's update
 * button runs: CaseSuspendLambda case 17 around install, with its messages and installing flag.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpdateInstaller {
    private const val STATUS_ACTION = "com.raldeza.app.UPDATE_STATUS"

    /**
     * Runs the update button's install in scope: installing turns true at once, and
     * CaseSuspendLambda case 17 installs release, shows the allow-install or the failure message,
     * and turns installing false when it ends.
     */
    @JvmStatic
    fun start(scope: CoroutineScope, context: Context, release: NotificationInfo?, installing: MutableState<Boolean>): Job {
        installing.value = true
        val install = CaseSuspendLambda(context, release, installing, null, 17.toByte())
        return scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { install.invoke(null, it) } }
    }

    /** installRelease(context, release) for the hand-written coroutine's continuation. */
    @JvmStatic
    fun install(context: Context, release: NotificationInfo?, completion: Continuation<Any?>): Any? =
        suspend { installRelease(context, release!!) }.startCoroutineUninterceptedOrReturn(completion)

    /**
     * False, with nothing downloaded, while the user has not allowed this app to install packages.
     * Otherwise the package is downloaded and committed to an installer session, and the result is
     * true; a failed download or session throws.
     */
    suspend fun installRelease(context: Context, release: NotificationInfo): Boolean {
        if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
            return false
        }
        withContext(Dispatchers.IO) {
            val file = download(release.downloadUrl, File(context.cacheDir, "update.apk"))
            commit(context, file)
        }
        return true
    }

    private fun download(address: String?, file: File): File {
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) {
                throw IOException("update download answered ${connection.responseCode}")
            }
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        return file
    }

    private fun commit(context: Context, file: File) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(context.packageName)
        params.setSize(file.length())
        val sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            file.inputStream().use { input ->
                session.openWrite("update.apk", 0, file.length()).use { output ->
                    input.copyTo(output)
                    session.fsync(output)
                }
            }
            session.commit(statusReceiver(context, sessionId).intentSender)
        }
    }

    /** Where the session reports its status; the receiver asks the user to confirm when the installer needs it. */
    private fun statusReceiver(context: Context, sessionId: Int): PendingIntent {
        val app = context.applicationContext
        synchronized(this) {
            if (!registered) {
                ContextCompat.registerReceiver(app, StatusReceiver(), IntentFilter(STATUS_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
                registered = true
            }
        }
        val mutable = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        val intent = Intent(STATUS_ACTION).setPackage(app.packageName)
        return PendingIntent.getBroadcast(app, sessionId, intent, mutable or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private var registered = false

    private class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                val confirm = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java) ?: return
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
