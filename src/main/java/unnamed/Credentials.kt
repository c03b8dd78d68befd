/*
 * The active profile: its phone number, username, email and whether it is pending.
 */
package unnamed

data class Credentials(
    @JvmField val phone: String = "",
    @JvmField val username: String = "",
    @JvmField val email: String = "",
    @JvmField val pending: Boolean = false,
)
