/*
 * An app update the server announces: its id, the version it offers, optional details, whether
 * it is required, and where its package is downloaded from.
 */
package unnamed

data class NotificationInfo(
    @JvmField val id: String,
    @JvmField val versionName: String,
    @JvmField val details: String?,
    @JvmField val required: Boolean,
    @JvmField val downloadUrl: String? = null,
)
