/*
 * Runs one device sync against the backend and applies its result to the saved session and the UI
 * state. Under a shared lock it loads the stored session and refreshes the token when needed. It
 * then posts a sync request through fetchSync and acknowledges the returned commands. It filters
 * the server leases by expiry and configuration, and writes a new snapshot back to the session
 * before persisting it. fetchSync picks either the v2 or the legacy endpoint and falls back on 400
 * and 404 responses. Failures either end the session on 401 or 403, or mark the UI state as a
 * failed sync.
 */
package unnamed

import android.os.Build
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URISyntaxException
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * Used as a suspend lambda on a CoroutineScope. It returns true when there was nothing to sync or
 * the sync succeeded, and false when it failed. skipCatalogRevision is passed to fetchSync
 * unchanged.
 */
internal class DeviceSyncTask(
    private val manager: SessionManager,
    private val requestLeases: Boolean,
    private val skipCatalogRevision: Boolean,
) : suspend (CoroutineScope) -> Boolean {

    /**
     * The outer finally releases the lock on every path, including the early return and a rethrown
     * cancellation.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val lock = manager.sessionLock
        // Only one sync may run at a time.
        lock.lock()
        try {
            var session = manager.secureStore.loadEncryptedJson()
            // A state without a refresh token reports success without sending any request.
            if (!session.has("refreshToken")) {
                return true
            }
            // The same diagnostics object is handed to fetchSync for the request and later to
            // applyServerResponse together with the server's reply.
            val diagnostics = manager.diagnostics.takePendingUpload()
            try {
                // optLong yields 0 for a missing expiresAt, so such a session is always refreshed.
                // Otherwise a token is refreshed when it expires within the next 30 seconds.
                val isExpiringSoon = session.optLong("expiresAt") < System.currentTimeMillis() + 30000L
                if (isExpiringSoon) {
                    session = manager.refresh(session)
                }

                val installationId = manager.secureStore.getInstallationId()
                val deviceName = Build.MANUFACTURER + " " + Build.MODEL
                // This sends the command ids acknowledged by the previous sync. The array is
                // replaced below with this response's ids, so each id is reported on the following
                // sync.
                val acknowledgedCommandIds = session.optJSONArray("acknowledged") ?: JSONArray()
                val payload = JSONObject()
                    .put("installationId", installationId)
                    .put("name", deviceName)
                    .put("platform", "android-tv")
                    .put("appVersion", "0.1.7")
                    .put("acknowledgedCommandIds", acknowledgedCommandIds)

                // An expired access token is refreshed once and the request is repeated.
                val response = try {
                    fetchSync(session, manager, payload, requestLeases, diagnostics, skipCatalogRevision)
                } catch (ex: HttpException) {
                    // Only a 401 leads to a refresh and a single retry. A second 401 propagates to
                    // the outer handler, which ends the session.
                    if (ex.statusCode != 401) {
                        throw ex
                    }
                    session = manager.refresh(session)
                    fetchSync(session, manager, payload, requestLeases, diagnostics, skipCatalogRevision)
                }

                // Every command is acknowledged whatever its kind. If several message commands
                // arrive in one response, the last one wins.
                val acknowledged = JSONArray()
                manager.diagnostics.applyServerResponse(response.optJSONObject("diagnostics"), diagnostics)
                val commands = response.getJSONArray("commands")
                for (index in 0 until commands.length()) {
                    val command = commands.getJSONObject(index)
                    if (command.getString("kind") == "message") {
                        session.put("message", command.getString("message"))
                    }
                    acknowledged.put(command.getString("id"))
                }
                session.put("acknowledged", acknowledged)

                val entitlement = response.getJSONObject("entitlement")
                val catalogRevision = JsonHelpers.optStringOrNull("catalogRevision", response)
                val updateRequired = response.optBoolean("updateRequired")
                // A required update makes the entitlement inactive, which clears both locations
                // and servers below.
                val active = !updateRequired && entitlement.optString("status") == "active"
                val serverArray = entitlement.getJSONArray("servers")
                var servers: List<ConfigSource> = (0 until serverArray.length()).mapNotNull { index ->
                    val server = serverArray.getJSONObject(index)
                    // A lease is dropped when its expiry is missing, blank, the literal "null", or
                    // not parseable by Instant.parse. With the time now at 12:00, a lease expiring
                    // at 12:20 is kept. One expiring at 12:45 is too far out and is dropped, and
                    // one at 11:59 has already expired and is dropped.
                    val expiresAt = server.optString("expiresAt")
                        .takeUnless { it.isBlank() || it == "null" }
                        ?: return@mapNotNull null
                    val expiresAtMillis = runCatching { Instant.parse(expiresAt).toEpochMilli() }.getOrNull()
                        ?: return@mapNotNull null
                    // Only leases that are still valid and expire within the next 30 minutes are accepted.
                    if (expiresAtMillis <= System.currentTimeMillis()) {
                        return@mapNotNull null
                    }
                    if (expiresAtMillis > System.currentTimeMillis() + 1800000L) {
                        return@mapNotNull null
                    }
                    val protocol = server.optString("protocol")
                    val configuration = server.optString("configuration")
                    // For supported protocols, any exception from validateServerConfig rejects the
                    // server. For amneziawg, the configuration must be 100 to 16384 characters
                    // long and contain an "[Interface]" line.
                    val accepted = if (TunnelProtocols.SUPPORTED.contains(protocol)) {
                        runCatching { validateServerConfig(protocol, configuration) }.isSuccess
                    } else {
                        // AmneziaWG configs are checked by shape and must not contain script hooks.
                        protocol == "amneziawg" &&
                            configuration.length in 100 until 16385 &&
                            configuration.contains("[Interface]\n") &&
                            !Pattern.compile("(?im)^\\s*(PreUp|PostUp|PreDown|PostDown|SaveConfig)\\s*=")
                                .matcher(configuration).find()
                    }
                    if (!accepted) {
                        return@mapNotNull null
                    }
                    val id = server.getString("id")
                    val name = server.getString("name")
                    val countryCode = CountryCodes.normalize(server.optString("countryCode"))
                    // A blank or literal "null" nodeId becomes null, just as the expiry check
                    // treats those values.
                    val nodeId = server.optString("nodeId").takeUnless { it.isBlank() || it == "null" }
                    ConfigSource(id, name, expiresAt, protocol, configuration, countryCode, nodeId)
                }

                val current = manager.uiState.value
                val locations: List<ConfigSource>
                var retainedServers: List<ConfigSource>
                // Inactive entitlement clears everything. Without a catalogRevision, locations
                // come from the accepted leases, one per locationKey. With a revision, the
                // response's locations array is used, or the current UI locations when the
                // response has none.
                if (!active) {
                    locations = emptyList()
                    retainedServers = locations
                } else if (catalogRevision == null) {
                    locations = servers.map { JsonHelpers.toLocation(it) }.distinctBy { it.locationKey() }
                    retainedServers = emptyList()
                } else {
                    retainedServers = emptyList()
                    val locationArray = response.optJSONArray("locations")
                    locations = if (locationArray != null) {
                        JsonHelpers.parseLocations(locationArray)
                    } else {
                        current.locations
                    }
                }

                // With org.json, putting a null value removes the key. A missing catalogRevision,
                // subscription or update therefore clears the stored entry. serverOrdering falls
                // back to the value in the previous snapshot.
                val snapshot = JSONObject()
                    .put("displayName", response.getString("displayName"))
                    .put("lastSync", response.getString("serverTime"))
                    .put("active", active)
                    .put("catalogRevision", catalogRevision)
                    .put("locations", JSONArray(locations.map { JsonHelpers.toJson(it) }))
                    .put("subscription", entitlement.optJSONObject("subscription"))
                    .put("requiredForVersion", if (updateRequired) 8 else 0)
                    .put("update", response.optJSONObject("update"))
                    .put(
                        "serverOrdering",
                        response.optJSONObject("serverOrdering")
                            ?: session.optJSONObject("snapshot")?.optJSONObject("serverOrdering"),
                    )
                session.put("snapshot", snapshot)

                // If the response has no count, the current UI value is kept. The value is
                // clamped, so 250 becomes 100 and -3 becomes 0.
                val synced = SessionManager.parseSession(session, locations).copy(
                    unreadNotifications = response.optInt("unreadNotifications", current.unreadNotifications)
                        .coerceIn(0, 100),
                )
                val update = synced.update
                // The update notification is cancelled when there is no update or the user
                // dismissed it.
                if (update == null || synced.updateDismissed) {
                    manager.notifier.notificationManager.cancel(25)
                } else {
                    // The ":required" suffix gives a required update a different key. An update
                    // first announced as optional is therefore announced again once it becomes
                    // required.
                    var updateKey = update.id
                    if (updateRequired) {
                        updateKey = "$updateKey:required"
                    }
                    // Each update is announced only once.
                    if (JsonHelpers.optStringOrNull("notifiedUpdateId", session) != updateKey &&
                        manager.notifier.showUpdateNotification(update, updateRequired)
                    ) {
                        // The key is recorded only when showUpdateNotification returns true, so a
                        // notification that was not shown is tried again on the next sync.
                        session.put("notifiedUpdateId", updateKey)
                    }
                }

                // The snapshot saved here holds locations but not the lease list. The servers go
                // only into the UI state.
                manager.secureStore.saveEncryptedJson(session)
                if (active) {
                    // If leases were not requested but a catalog revision exists, the servers
                    // already shown are kept instead of the parsed ones. They are limited to those
                    // whose locationKey is still among the locations.
                    if (!requestLeases && catalogRevision != null) {
                        servers = current.servers.filter { server ->
                            locations.any { it.locationKey() == server.locationKey() }
                        }
                    }
                    retainedServers = servers
                }
                manager.uiState.value = synced.copy(ready = true, servers = retainedServers)
                return true
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so it is never reported as a failed sync.
                throw ex
            } catch (ex: Exception) {
                val statusCode = (ex as? HttpException)?.statusCode
                // A 401 or 403 ends the session. Any other failure, including JSON errors from
                // missing response fields, marks the UI state as failed with the current time.
                if (ex is HttpException && listOf(401, 403).contains(ex.statusCode)) {
                    manager.logout("session-ended")
                } else {
                    // A conflict is flagged only for a 409 status and only when leases were
                    // requested.
                    val conflict = requestLeases && statusCode != null && statusCode == 409
                    val now = System.currentTimeMillis()
                    manager.uiState.update { syncFailedState(it, now, conflict) }
                }
                return false
            }
        } finally {
            lock.unlock(null)
        }
    }

    companion object {
        /**
         * While manager.lastDuration lies ahead of elapsedRealtime, the legacy /sync endpoint is
         * used. elapsedRealtime is monotonic, so changing the wall clock does not shorten this
         * window. A 404 at elapsedRealtime 1,000,000 sets lastDuration to 1,300,000, and every
         * call before then goes straight to /sync.
         */
        @Throws(IOException::class, URISyntaxException::class, JSONException::class, HttpException::class)
        fun fetchSync(
            session: JSONObject,
            manager: SessionManager,
            body: JSONObject,
            leasesEnabled: Boolean,
            diagnostics: DiagnosticsInfo?,
            skipCatalogRevision: Boolean,
        ): JSONObject {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val accessToken = session.getString("accessToken")

            if (elapsedRealtime >= manager.lastDuration) {
                // The body is copied through toString so the added fields never reach the original
                // body, which the legacy request still sends unchanged.
                val payload = JSONObject(body.toString())
                    .put("versionCode", 8)
                    .put("requestLeases", leasesEnabled)
                    .put("supportsServerOrdering", true)

                // orderingRevision is taken from the last stored snapshot and sent only when that
                // snapshot has a revision.
                val serverOrdering = session.optJSONObject("snapshot")?.optJSONObject("serverOrdering")
                if (serverOrdering != null) {
                    val revision = JsonHelpers.optStringOrNull("revision", serverOrdering)
                    if (revision != null) {
                        payload.put("orderingRevision", revision)
                    }
                }

                diagnostics?.let { payload.put("diagnostics", it.payload) }

                // When skipCatalogRevision is set, the stored catalog revision is left out of the
                // request.
                if (!skipCatalogRevision) {
                    val catalogRevision = session.optJSONObject("snapshot")?.let { JsonHelpers.optStringOrNull("catalogRevision", it) }
                    if (catalogRevision != null) {
                        payload.put("catalogRevision", catalogRevision)
                    }
                }

                try {
                    return SessionManager.post("/sync-v2", payload, accessToken)
                } catch (ex: HttpException) {
                    when (ex.statusCode) {
                        // Retry without the newer fields the server rejected.
                        400 -> {
                            // The retry keeps versionCode, requestLeases and catalogRevision. If
                            // the retry fails, its exception propagates.
                            payload.remove("diagnostics")
                            payload.remove("supportsServerOrdering")
                            payload.remove("orderingRevision")
                            return SessionManager.post("/sync-v2", payload, accessToken)
                        }
                        // No v2 endpoint: use the legacy one for the next five minutes.
                        404 -> {
                            // After a 404, control falls through to the legacy request below
                            // within this same call.
                            manager.lastDuration = elapsedRealtime + 300000L
                        }
                        else -> throw ex
                    }
                }
            }
            // The legacy request sends the caller's body without versionCode, requestLeases,
            // diagnostics or revisions.
            return SessionManager.post("/sync", body, accessToken)
        }
    }
}
