/*
 * A logout step runs while the session's sessionLock is taken: invokeStateMachine calls lockFor on that lock with itself
 * as continuation, and if lockFor suspends, a later invokeStateMachine restores the saved lock and session. Variant 0
 * drops the stored "message" entry and swaps the session state for a copy without its message. Any other
 * variant posts to /auth/logout with the stored access token and then clears the session. unlock is
 * called on the lock in a finally block. invoke copies through createCopy and starts invokeStateMachine.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

class LogoutCoroutine(
    @JvmField val session: SessionManager,     // receiver
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte,
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * This is true once lockFor has been called on the lock. From then on, invokeStateMachine resumes from the saved
     * fields instead of calling lockFor again.
     */
    @JvmField var started = false
    @JvmField var lock: Mutex? = null
    /**
     * Kept in fields because invokeStateMachine restarts from the top on resume and its locals are gone by then.
     */
    @JvmField var savedSession: SessionManager? = null

    override fun invokeStateMachine(result: Any?): Any? {
        var manager = this.session
        val coroutineLock: Mutex
        when {
            started -> when {
                !started -> {
                    CoroutineFailures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                else -> {
                    manager = this.savedSession as SessionManager
                    coroutineLock = this.lock as Mutex
                    ResultHelpers.throwOnFailure(result)
                }
            }
            else -> {
                ResultHelpers.throwOnFailure(result)
                coroutineLock = manager.sessionLock
                lock = coroutineLock
                savedSession = manager
                started = true
                // The lock, session and started flag are stored before this call so that a resume
                // after suspension can find them.
                if (coroutineLock.lockFor(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        try {
            when (variant.toInt()) {
                0 -> {
                    var storedData = manager.secureStore.loadEncryptedJson()
                    storedData.remove("message")
                    manager.secureStore.saveEncryptedJson(storedData)

                    // retry the compare-and-set until the updated state is stored
                    val stateFlow = manager.uiState
                    // compareAndSet is given the value read here. If another writer changed the
                    // state in between, it fails and the loop reads the state again.
                    do {
                        val value = stateFlow.value
                    } while (!stateFlow.compareAndSet(value, value.copy(message = null)))
                }
                else -> {
                    var storedData = manager.secureStore.loadEncryptedJson()
                    try {
                        when {
                            // The post happens only when an access token is stored. Without a
                            // token, or if the post throws, the session is still cleared below.
                            storedData.has("accessToken") ->
                                SessionManager.post(
                                    "/auth/logout",
                                    JSONObject(),
                                    storedData.getString("accessToken")
                                )
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                    manager.logout(null)
                }
            }
        } finally {
            // Because this is in finally, unlock is called on every exit from the try block, including
            // when loadEncryptedJson, saveEncryptedJson or logout throws.
            coroutineLock.unlock(null)
        }

        return Unit
    }

    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val copy = LogoutCoroutine(
            session = session,
            completion = completion,
            variant = variant,
        )
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (createCopy(p2 as Continuation<Any?>?, p1 as CoroutineScope?) as LogoutCoroutine).invokeStateMachine(
            Unit
        )
}
