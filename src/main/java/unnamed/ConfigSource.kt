/*
 * One server as the sync delivers it: a lease (id, name, expiry, protocol and its configuration
 * text, country, node) or a location derived from one. The key that identifies it across syncs,
 * the location list and the connection events is its node, or its lease id when it has none.
 */
package unnamed

data class ConfigSource(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val expiresAt: String? = null,
    @JvmField val protocol: String? = null,
    @JvmField val configuration: String? = null,
    @JvmField val countryCode: String? = null,
    @JvmField val nodeId: String? = null,
) {
    fun key(): String = nodeId ?: id

    fun locationKey(): String = key()

    fun serverId(): String = key()
}

