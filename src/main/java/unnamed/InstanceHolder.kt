/*
 * Kind 22 holds the shared connection repository, made on first use.
 */
package unnamed

import android.content.Context

class InstanceHolder(private val kind: Byte) {
    fun get(context: Context): SettingsRepository = NotificationControl.notifications.getSettings(context)
}
