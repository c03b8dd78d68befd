/*
 * What the session tests share: the backend stand-in answering from a copy of its data file, the
 * keystore stand-in, WorkManager started on a background thread, and a fresh SessionManager pointed at
 * the stand-in.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import backend.BackendServer
import keystore.AndroidKeyStoreProvider
import java.io.File
import java.util.concurrent.Executors

class SessionTestSupport : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    val dataFile: File = File.createTempFile("accounts", ".json").apply {
        writeText(File("stubs/backend/accounts.json").readText())
    }
    val backend: BackendServer = BackendServer.start(dataFile)
    val manager: SessionManager

    init {
        AndroidKeyStoreProvider.install()
        backend.trustInClient()
        SessionManager.baseUrl = backend.baseUrl()
        WorkManagerImpl.setDelegate(null)
        val background = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        SessionManager.instance = null
        SettingsRepository.instance = null
        manager = SessionManager.holder.get(context)
    }

    /** Signs the stand-in account in, syncs with leases and gives its leased server under key. */
    fun leasedServer(key: String): ConfigSource {
        runBlocking { manager.loginCoroutine("viewer", "correct horse") }
        assertTrue(runBlocking { SettingsStore.syncNow(manager, 1) })
        SettingsRepository.instance = null
        return (manager.sessionValue.value as AppState).servers.first { it.key() == key }
    }

    /** Changes the first account in the stand-in's data file. */
    fun editAccount(change: (JSONObject) -> Unit) {
        val data = JSONObject(dataFile.readText())
        change(data.getJSONArray("accounts").getJSONObject(0))
        dataFile.writeText(data.toString())
    }

    override fun close() {
        backend.close()
        dataFile.delete()
    }
}
