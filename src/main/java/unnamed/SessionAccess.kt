/*
 * The session manager's session-side fields as their real types, for Kotlin callers, and its sync
 * as a suspend function (flags as SessionManager.syncNow reads them).
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

@Suppress("UNCHECKED_CAST")
val SessionManager.uiState: MutableStateFlow<AppState>
    get() = sessionFlow as MutableStateFlow<AppState>

val SessionManager.sessionLock: Mutex
    get() = lock as Mutex

val SessionManager.secureStore: TaggedPair
    get() = sessionStore as TaggedPair

val SessionManager.notifier: TaggedPair
    get() = prefs as TaggedPair

val SessionManager.diagnostics: NetworkEventTracker
    get() = syncState as NetworkEventTracker

object SettingsStore {
    suspend fun syncNow(manager: SessionManager, flags: Int = 0): Boolean =
        suspendCoroutineUninterceptedOrReturn { SessionManager.syncNow(manager, it, flags) }

    suspend operator fun invoke(manager: SessionManager, flags: Int = 0): Boolean = syncNow(manager, flags)
}

/** Whether there is a signed-in session. */
fun SessionManager.ensureSession(): Boolean = uiState.value.username != null

/** The signed-in account's session, named by its username. */
val AppState.sessionId: String?
    get() = username
