/*
 * Android ViewModel that loads the active phone's credentials from a JSON profile store once at
 * construction. It exposes a UI state that follows the session store and keeps connection status
 * and the pending action in state flows. Clearing it cancels the connect job and unregisters the
 * network callback.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ProxyViewModel @Throws(IOException::class, NoSuchAlgorithmException::class) constructor(
    application: Application,
) : ViewModel() {

    var connectJob: Job? = null
    var pendingJob: Job? = null

    val settingsStore = SessionManager.holder.get(application)
    val profileHolder = MultiTypeHolder(application, 16)

    // Profiles are stored under the SHA-256 hex digest of the active phone number.
    val activePhone = MutableStateFlow(
        run {
            val profile = (profileHolder.value as JsonStore).read()
            val phone = profile.optString("active_phone")
            // A blank active_phone yields default Credentials. A phone with no matching profile
            // reads from an empty JSONObject, so username and email are empty and pending is
            // false.
            if (phone.isBlank()) {
                Credentials()
            } else {
                val profiles = profile.optJSONObject("profiles")
                val entry = profiles?.optJSONObject(
                    MessageDigest.getInstance("SHA-256")
                        .digest(phone.toByteArray(Charsets.UTF_8))
                        .joinToString("") { "%02x".format(it) }
                ) ?: JSONObject()
                Credentials(
                    phone,
                    entry.optString("username"),
                    entry.optString("email"),
                    entry.optBoolean("pending"),
                )
            }
        }
    )
    val usernameState = MutableStateFlow("")
    val pendingState = MutableStateFlow(true)
    /**
     * Emits only the session value. Changes in the other flows merely cause a re-emission, and the
     * last flow is a new constant that never changes. Eager sharing starts at construction, seeded
     * with the store's current state.
     */
    val uiState = combine(
        settingsStore.uiState,
        activePhone,
        usernameState,
        pendingState,
        MutableStateFlow(UiState()),
    ) { session, _, _, _, _ ->
        session
    }.stateIn(viewModelScope, SharingStarted.Eagerly, settingsStore.uiState.value)

    /**
     * Capacity -1 is Channel.CONFLATED, so pending reset signals collapse into the latest one.
     */
    val resetChannel = Channel<Unit>(Channel.CONFLATED)
    val connectivityManager =
        application.getSystemService(ConnectivityManager::class.java)
    val networkCallback = NetworkCallbackImpl(this)

    val vpnSource = MultiTypeHolder(application, 27)
    val statusFlow = MutableStateFlow(ConnectionStatus.NONE)
    val status = NotificationControl.notifications.getSettings(application).stateWrapper
    val pendingAction = MutableStateFlow(PendingAction.NONE)

    /** Keeps the foreground sync loop's job; from the first one on, a returning network asks the loop for a round. */
    fun startLoop(job: Job) {
        if (connectJob == null) connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        connectJob = job
    }

    override fun onCleared() {
        val job = connectJob
        if (job == null) return
        // Nulling connectJob first makes a repeated call stop at the null check.
        connectJob = null
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        job.cancel(null)
    }

    suspend fun authorizedRequest(request: RequestBuilder, params: Map<*, *>): Any? {
        // Returns null without building the request when ensureSession reports false. sessionId is
        // read only after that check.
        if (!settingsStore.ensureSession()) {
            return null
        }
        return request.build(settingsStore.uiState.value.sessionId, params)
    }
}
