/*
 * Runs one VPN connection attempt as a suspend function over a scope. It looks up the chosen
 * server and starts either a proxy service or the in-process core under the shared core lock, then
 * waits up to 35 s for it to become ready. After that it polls once a second until the scope is
 * cancelled or a check fails. Status and traffic counters are published through
 * repository.stateFlow, the tracker gets the end reason, and the final cleanup step
 * receives any error message through the shared SyncState.
 */
package unnamed

import com.raldeza.app.vpn.ProxyVpnService
import com.raldeza.xray.NativeProcess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.amnezia.awg.backend.GoBackend

class VpnConnectCoroutine(
    private val repository: SettingsRepository,
    private val server: ConfigSource,
    private val stateReporter: ConnectionTracker,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val status = SyncState()
        var endReason = "disconnected"
        // Set once the readiness wait succeeds, so a later exception is reported as "dropped" and
        // an earlier one as "failed".
        var connected = false
        try {
            // A missing server throws IllegalStateException through error(), which the generic
            // catch turns into "failed".
            val selection = repository.findServer(server.serverId())
                ?: error("Your server access expired. Refresh servers and try again.")
            if (selection.protocol in SupportedProtocols.names) {
                val protocol = selection.protocol!!
                val configuration = requireNotNull(selection.configuration)
                val config = MiscUtils.validateProxyConfig(protocol, configuration)
                val service = ProxyVpnService.startAndAwait(repository.appContext)
                repository.vpnService = service
                repository.signal.withLock {
                    // Checked again after the lock is acquired, so an attempt cancelled while it
                    // waited for the lock throws here and does not start the proxy.
                    scope.ensureActive()
                    ProxyVpnService.startXray(service, config)
                }
                // The 35 s limit covers only this readiness wait. Its TimeoutCancellationException
                // is what the first catch turns into "timeout".
                withTimeout(35_000L, CoroutineTask(service, repository, server, selection, null, 6) as suspend CoroutineScope.() -> Any?)
                repository.stateFlow.value = ConnectionStatus(
                    state = ConnectionState.Connected,
                    name = server.name,
                    serverKey = server.serverId(),
                )
            } else {
                val config = NotificationControl.parseConfig(selection)
                repository.signal.withLock {
                    scope.ensureActive()
                    (repository.notifier.value as GoBackend).start(3, config, repository.serverPoller)
                }
                withTimeout(35_000L, MutationCoroutine(repository, server, selection))
            }
            connected = true
            stateReporter.reportConnected()
            var deadline = System.currentTimeMillis() + 20_000L
            // While connected: refresh servers every 20 s, re-validate access and publish traffic counters.
            while (scope.isActive) {
                if (System.currentTimeMillis() >= deadline) {
                    SessionManager.syncNow(repository.sessionManager, 1)
                    deadline = System.currentTimeMillis() + 20_000L
                }
                // A server that has disappeared, or whose protocol or access key has changed,
                // throws here and ends the session as "dropped".
                check(isServerUnchanged(repository, server, selection)) {
                    "Your VPN access changed. Reconnect to use the updated server."
                }
                val traffic = repository.signal.withLock {
                    val service = repository.vpnService
                    if (service == null) {
                        val stats = (repository.notifier.value as GoBackend).queryStats(repository.serverPoller)
                        Pair(stats.uplink(), stats.downlink())
                    } else {
                        val pid = service.xrayProcessId
                        // A missing or exited helper process fails this check, which also ends the
                        // session as "dropped".
                        check(pid > 0 && NativeProcess.isRunning(pid))
                        // A failed read republishes the last counters instead of resetting them.
                        runCatching { service.queryTrafficStats().let { Pair(it.first as Long, it.second as Long) } }.getOrElse {
                            Pair(
                                (repository.stateFlow.value as ConnectionStatus).uploadBytes,
                                (repository.stateFlow.value as ConnectionStatus).downloadBytes,
                            )
                        }
                    }
                }
                repository.stateFlow.update {
                    (it as ConnectionStatus).copy(uploadBytes = traffic.first, downloadBytes = traffic.second)
                }
                delay(1_000L)
            }
        } catch (e: CancellationException) {
            // TimeoutCancellationException extends CancellationException, so only timeouts are
            // absorbed here and other cancellation is rethrown. This catch must stay before the
            // Exception catch, which would otherwise swallow cancellation as a failure.
            if (e !is TimeoutCancellationException) throw e
            endReason = "timeout"
            status.errorMessage = "The server did not respond. Check your internet connection or choose another server."
        } catch (_: Exception) {
            endReason = if (connected) "dropped" else "failed"
            status.errorMessage = "Unable to connect to this VPN server. Refresh servers and try again."
        } finally {
            stateReporter.reportClosed(endReason)
            // NonCancellable lets the cleanup suspend and finish even when the attempt ended by
            // cancellation.
            withContext(NonCancellable, DisconnectCoroutine(repository, status))
        }
    }

    companion object {
        @JvmStatic
        fun isServerUnchanged(
            repository: SettingsRepository,
            server: ConfigSource,
            selection: ConfigSource,
        ): Boolean {
            val current = repository.findServer(server.serverId())
            // Returns false when the server is gone. Otherwise both protocol and access key must
            // still match the selection the session connected with.
            return current != null && current.protocol == selection.protocol && current.configuration == selection.configuration
        }
    }
}
