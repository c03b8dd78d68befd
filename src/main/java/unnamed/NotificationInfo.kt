/*
 * An app update the server announces: its id, the version it offers, optional details, and whether
 * it is required.
 */
package unnamed

data class NotificationInfo(
    @JvmField val id: String,
    @JvmField val versionName: String,
    @JvmField val details: String?,
    @JvmField val required: Boolean,
)
