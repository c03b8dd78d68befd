/*
 * The signed-in session as the app shows it: the account and its last sync (locations, leased
 * servers, subscription, update, server ordering, unread count), the server's message, and the
 * progress and outcome of sign-in and sync. The logged-out state is the default one.
 */
package unnamed

data class AppState @JvmOverloads constructor(
    @JvmField val displayName: String? = null,
    @JvmField val locations: List<ConfigSource> = emptyList(),
    @JvmField val lastSync: String? = null,
    @JvmField val message: String? = null,
    @JvmField val error: String? = null,
    @JvmField val username: String? = null,
    @JvmField val subscription: Subscription? = null,
    @JvmField val active: Boolean = false,
    @JvmField val update: NotificationInfo? = null,
    @JvmField val updateRequired: Boolean = false,
    @JvmField val updateDismissed: Boolean = false,
    @JvmField val serverOrdering: ServerOrdering? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val ready: Boolean = false,
    @JvmField val servers: List<ConfigSource> = emptyList(),
    @JvmField val unreadNotifications: Int = 0,
    @JvmField val syncFailedAt: Long? = null,
    @JvmField val conflict: Boolean = false,
) {
    /** The servers the account may still get a lease for: the locations of the last sync. */
    val knownServers: List<ConfigSource>
        get() = locations
}

/** The state after a failed sync at now; conflict tells that the server refused the leases (409). */
fun syncFailedState(state: AppState, now: Long, conflict: Boolean): AppState =
    state.copy(syncFailedAt = now, conflict = conflict)
