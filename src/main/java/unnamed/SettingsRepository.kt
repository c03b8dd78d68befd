/*
 * Holds the VPN connection state and runs connect, switch and stop work as launches in its own
 * scope. stateFlow carries the current ConnectionStatus, and connectJob and switchJob keep the
 * running launches so later calls can cancel them. switchServer records network events while
 * holding a lock on the event tracker and creates the ConnectionTracker that disconnectWith later
 * closes. resolveServer refreshes the session until a server becomes usable, and shutdownVpn tears
 * down the bound service or, if none is bound, sends a command through notifier.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.raldeza.app.vpn.ProxyVpnService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.amnezia.awg.backend.GoBackend
import org.json.JSONObject

class SettingsRepository(context: Context) {
    /**
     * Launch of the current connect attempt; stopConnection clears it and cancels it.
     */
    var connectJob: Job? = null
    /**
     * Cancelled and replaced on every switchServer call and cleared by disconnectWith.
     */
    var switchJob: Job? = null

    @Volatile
    var tracker: ConnectionTracker? = null

    @Volatile
    var vpnService: ProxyVpnService? = null

    @Volatile
    var selectedServerId: String? = null
    val appContext: Context = context.applicationContext
    val scope =
        CoroutineHelpers.createScope(
            CollectionUtils.combine(
                JobFactory.create(),
                DispatcherSource.shared,
            ),
        )
    val sessionManager: SessionManager =
        SessionManager.holder.get(appContext)
    val notifier: LazyHolder =
        LazyHolder(
            LazyInitializer(
                this,
                26.toByte(),
            ),
        )
    val signal = Mutex()
    val stateFlow: MutableStateFlow<Any?> =
        ValueState.wrapValue(ConnectionStatus())
    val stateWrapper: StateFlowWrapper =
        StateFlowWrapper(
            stateFlow,
        )
    val serverPoller: ServiceCallback =
        ServiceCallback(
            this,
            12.toByte(),
        )

    init {
        CoroutineHelpers.launch(
            scope,
            block =
                TaggedTask(
                    this,
                    null,
                    17.toByte(),
                ),
        )
    }

    fun startConnection(
        server: ConfigSource,
        connection: ConnectionTracker,
    ) {
        val state =
            (stateFlow.value as ConnectionStatus).state
        // Work proceeds only when the state is already Connecting; in any other state the tracker
        // is closed with "disconnected" and nothing is launched.
        if (state == ConnectionState.Connecting) {
            selectedServerId =
                server.key()
            // The target's name and key are published before the connect launch, so observers see
            // which server is being reached.
            stateFlow.updateState(
                null,
                ConnectionStatus(
                    state = ConnectionState.Connecting,
                    name = server.name,
                    serverKey = server.key(),
                ),
            )
            connectJob =
                CoroutineHelpers.launch(
                    scope,
                    block =
                        VpnConnectCoroutine(
                            this,
                            server,
                            connection,
                        ),
                )
        } else {
            connection.reportClosed(
                "disconnected",
            )
        }
    }

    fun switchServer(server: ConfigSource) {
        // The previous tracker is closed and the previous switch launch cancelled before a new one
        // starts.
        tracker?.reportClosed("switched")
        switchJob?.cancel(null)
        val events =
            sessionManager.syncState as NetworkEventTracker
        val serverKey =
            server.key()
        // Holding the lock on events keeps the pending-event check, its clearing and the attempt
        // record together.
        val newTracker =
            synchronized(
                events,
                {
                    val network =
                        runCatching { events.describeNetwork() }
                            .getOrDefault(JSONObject())
                    // A pending event counts as a switch only if it names another server, is at
                    // most 120000 ms old, the current transport is not "unknown", and both
                    // networks share the same non-empty key; 90000 ms old qualifies, 130000 ms
                    // does not.
                    events.pendingEvent?.let({ pending: PendingEvent ->
                        if (!pending.serverKey.equals(serverKey) &&
                            SystemClock.elapsedRealtime() - pending.timestamp <= 120000L &&
                            network.optString("transport") != "unknown" &&
                            pending.network
                                .optString(
                                    "key",
                                ).length > 0 &&
                            pending.network.optString("key") == network.optString("key")
                        ) {
                            val key =
                                pending.serverKey
                            val durationMs =
                                pending.durationMs
                            events.recordEvent(
                                "switched",
                                key,
                                durationMs,
                                pending.network,
                                durationMs != null,
                            )
                        }
                    })
                    // The pending event is cleared whether or not it was recorded.
                    events.pendingEvent = null
                    events.recordEvent(
                        "attempt",
                        serverKey,
                        null,
                        network,
                        false,
                    )
                    ConnectionTracker(
                        events,
                        serverKey,
                        network,
                        events.sequence,
                    )
                },
            )
        // The field is set after the lock is released.
        tracker = newTracker
        switchJob =
            CoroutineHelpers.launch(
                scope,
                block =
                    ServerTask(
                        this,
                        server,
                        newTracker,
                        null,
                        7.toByte(),
                    ),
            )
    }

    fun disconnectWith(reason: String) {
        tracker?.reportClosed(reason)
        tracker = null
        switchJob?.cancel(null)
        switchJob = null
        stopConnection()
    }

    fun findServer(serverKey: String): ConfigSource? {
        val value =
            sessionManager.sessionValue.value as
                AppState
        val now =
            System.currentTimeMillis()
        // Nothing is found while value.ready is false, whatever the servers list holds.
        return value.servers.find { server ->
            value.ready &&
                server.key() == serverKey &&
                CollectionUtils.isUsable(
                    server,
                    now,
                )
        }
    }

    // Refreshes server access up to five times, pausing between attempts
    suspend fun resolveServer(serverKey: String): ConfigSource? {
        // Each attempt refreshes, returns the server once usable, and fails at once if the refresh
        // fails or the key is missing from knownServers. A 5000 ms pause follows attempts 0 to 3,
        // so at most 20000 ms of waiting precedes the final error.
        val attempts = 5
        repeat(attempts) { attempt ->
            if (!SessionManager.syncNow(
                    sessionManager,
                    1,
                )
            ) {
                error(
                    "Could not refresh server access",
                )
            }
            findServer(serverKey)?.let { return it }
            val list =
                (sessionManager.sessionValue.value as AppState).knownServers
            if (!list.any { server ->
                    server.key() == serverKey
                }
            ) {
                error(
                    "Server is unavailable",
                )
            }
            if (attempt < 4) {
                JsonHelpers.delayFor(
                    5000L,
                )
            }
        }
        error(
            "Server access is still being prepared",
        )
    }

    fun stopConnection() {
        // An early return while Disconnecting keeps repeated calls from launching a second closer.
        if ((stateFlow.value as ConnectionStatus).state ==
            ConnectionState.Disconnecting
        ) {
            return
        }
        stateFlow.updateState(
            null,
            (stateFlow.value as ConnectionStatus).copy(state = ConnectionState.Disconnecting),
        )
        // The job is taken and the field cleared before cancelling, and that job is then handed to
        // ResourceCloser.
        val job =
            connectJob
        connectJob =
            null
        vpnService?.let { service ->
            try {
                // Closing the probe socket is best effort; any error is ignored.
                service.probeSocket?.close()
            } catch (_: Throwable) {
            }
        }
        job?.cancel(
            null,
        )
        CoroutineHelpers.launch(
            scope,
            block =
                ResourceCloser(
                    job,
                    this,
                    null,
                ),
        )
    }

    suspend fun shutdownVpn(): Any? {
        val service = vpnService
        // The field is cleared before teardown, so later calls find no service even if teardown
        // throws.
        vpnService =
            null
        if (service != null) {
            try {
                service.teardown()
            } catch (_: Throwable) {
            }
            // After teardown, a TaggedTask on the service runs under a 2000 ms limit and its
            // result is returned.
            return Timeouts.runWithTimeout(
                2000L,
                TaggedTask(
                    service,
                    null,
                    18.toByte(),
                ),
            )
        }
        // Reached only when no service was bound; command 1 goes through notifier with
        // serverPoller, and failures are ignored.
        try {
            (notifier.value as GoBackend).send(
                1,
                null,
                serverPoller,
            )
        } catch (_: Throwable) {
        }
        return Unit
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SettingsRepository? = null

        val holder = InstanceHolder(22.toByte())
    }
}
