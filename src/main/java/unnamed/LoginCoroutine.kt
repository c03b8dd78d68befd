/*
 * Signs a user in under the session manager's lock and publishes loading, success or error states
 * to its session flow. The login posts the trimmed username and password, stores tokens, builds a
 * session from the returned username and schedules periodic sync. Any exception becomes an error
 * state rather than propagating. A separate function waits, then launches a batch load task.
 */
package unnamed

import org.json.JSONObject

suspend fun SessionManager.loginCoroutine(
    username: String,
    password: String,
) {
    // The lock is acquired before the try, so the finally block releases it only once it is held,
    // including after the early return on error.
    lock.acquire()
    try {
        val viewModel = sessionFlow
        // Mark the state as loading before the request is sent.
        while (true) {
            val state = viewModel.value
            // The compare-and-set is retried until no other writer has changed the value between
            // the read and the write.
            if (viewModel.compareAndSet(state, AppState.copy(state as AppState, false, true, false, null, null, null, null, null, null, 0, 2096893))) {
                break
            }
        }
        try {
            val responseObject =
                SessionManager.post(
                    path = "/auth/login",
                    body =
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
            sessionFlow.updateState(null, AppState.copy(session, false, false, false, displayName, null, null, null, null, null, 0, 2097135))

            schedulePeriodicSync()
        } catch (e: Exception) {
            while (true) {
                val current = viewModel.value
                val currentState = current as AppState
                // Only HTTP 401 or 403 give invalid-login. Any other status or exception type
                // gives login-unavailable.
                val error = if (e is HttpException && e.statusCode in listOf(401, 403)) "invalid-login" else "login-unavailable"
                if (viewModel.compareAndSet(current, AppState.copy(currentState, false, false, false, null, error, null, null, null, null, 0, 2096893))) {
                    return
                }
            }
        }
    } finally {
        lock.release(null)
    }
}

suspend fun loginBatch(
    scope: TaskScope,
    refreshSession: RefreshCallback,
    loadTTSState: StateHolder,
    loadCodecCache: StateHolder,
    loadIntercoms: StateHolder,
    serviceInit: StateHolder,
    requests: List<StateHolder>
) {
    // With an empty list, the function returns before waiting and launches nothing.
    if (requests.isEmpty()) return

    JsonHelpers.delay(2400)
    val batches = BatchLoadTask(requests, refreshSession, loadTTSState, loadCodecCache, loadIntercoms, serviceInit, null, 1)
    CollectionUtils.launch(scope, null, null, batches, 3)
}
