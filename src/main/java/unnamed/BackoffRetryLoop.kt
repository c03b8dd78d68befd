/*
 * Keeps rerunning StartupRunner until the scope goes inactive, resetting the owner's resetChannel
 * and syncing settings before each round. Each round is cut off by a timeout: 20 seconds after a
 * successful sync, otherwise the growing backoff.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class BackoffRetryLoop(private val owner: ProxyViewModel) {
    suspend fun run(scope: CoroutineScope) {
        var delayMs = 2000L
        var resyncReady: Boolean
        if (!scope.isActive) return
        owner.resetChannel.reset()
        resyncReady = SettingsStore.syncNow(owner.settingsStore)
        while (true) {
            // Doubles the wait after each failed sync, capped at one minute
            delayMs = if (resyncReady) 2000L else (delayMs * 2).coerceAtMost(60000L)
            // Consecutive failed syncs give timeouts of 4, 8, 16, 32, then 60 seconds.
            withTimeoutOrNull(if (resyncReady) 20000L else delayMs) { StartupRunner(owner).run(this) }
            if (!scope.isActive) return
            owner.resetChannel.reset()
            resyncReady = SettingsStore.syncNow(owner.settingsStore)
        }
    }
}
