/*
 * Signs a user in under the session manager's lock and publishes loading, success or error states
 * to its session flow. The login posts the trimmed username and password, stores tokens, builds a
 * session from the returned username and schedules periodic sync. Any exception becomes an error
 * state rather than propagating.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.CancellationException

suspend fun SessionManager.loginCoroutine(
    username: String,
    password: String,
) {
    // The lock is acquired before the try, so the finally block releases it only once it is held,
    // including after the early return on error.
    sessionLock.lock()
    try {
        val stateFlow = uiState
        // Mark the state as loading before the request is sent.
        while (true) {
            val state = stateFlow.value
            // The compare-and-set is retried until no other writer has changed the value between
            // the read and the write.
            if (stateFlow.compareAndSet(state, state.copy(loading = true, error = null))) {
                break
            }
        }
        try {
            val responseObject =
                SessionManager.post(
                    "/auth/login",
                        JSONObject()
                            .put("username", username.trim())
                            .put("password", password),
                    null,
                )
            val userObject =
                JSONObject()
                    .put("username", responseObject.optString("username", username.trim()))

            saveTokens(responseObject, userObject)

            val session = SessionManager.parseSession(userObject, null)
            val displayName = responseObject.optString("displayName")
            uiState.value = session.copy(displayName = displayName)

            schedulePeriodicSync()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            while (true) {
                val current = stateFlow.value
                // Only HTTP 401 or 403 give invalid-login. Any other status or exception type
                // gives login-unavailable.
                val error = if (e is HttpException && e.statusCode in listOf(401, 403)) "invalid-login" else "login-unavailable"
                if (stateFlow.compareAndSet(current, current.copy(loading = false, error = error))) {
                    return
                }
            }
        }
    } finally {
        sessionLock.unlock()
    }
}
