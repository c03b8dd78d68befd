/*
 * Fetches a result from the current stateFlow and dataFlow values once guard checks pass, sending
 * it to sink or setting unresolved to true when fetcher.resolve returns null. onDone runs after any fetch
 * and also on the early exit when skipFetch is set or settings are not Idle.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class StateRefresher(
    private val retryLimit: Int,
    private val fetcher: ServerResolver,
    private val sink: (Any?) -> Any?,
    private val onDone: () -> Any?,
    private val flagState: MutableState<Any?>,
    private val settingsFlow: State<Any?>,
    private val stateFlow: State<Any?>,
    private val dataFlow: MutableState<Any?>,
    private val unresolved: MutableState<Any?>
) {

    suspend fun run(scope: CoroutineScope) {
        // A zero retryLimit or a false enabled flag returns without calling onDone.
        if (retryLimit == 0) return
        val flags = flagState.value as RefreshFlags
        if (!flags.enabled) return
        val currentFlags = flagState.value as RefreshFlags
        if (currentFlags.skipFetch || (settingsFlow.value as SettingsState).status != SettingsStatus.Idle) {
            onDone.invoke()
            return
        }
        val resolverState = stateFlow.value as ResolverState
        val resolveContext = dataFlow.value as Map<*, *>
        val result = fetcher.resolve(resolverState, resolveContext) as ConfigSource?
        if (result == null) {
            unresolved.value = true
        } else {
            sink.invoke(result)
        }
        onDone.invoke()
    }

}
