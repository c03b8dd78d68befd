/*
 * The account's plan from the last sync: its name (and names by language), the traffic used and
 * allowed in bytes, and when it started and expires (as the server wrote them).
 */
package unnamed

data class Subscription(
    @JvmField val planName: String,
    @JvmField val expiresAt: String?,
    @JvmField val trafficBytes: Long?,
    @JvmField val usedBytes: Long,
    @JvmField val localizedNames: Map<String, String>,
    @JvmField val startedAt: String?,
)
