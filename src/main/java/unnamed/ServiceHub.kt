/*
 * App-wide state shared by the app's parts, made once per process: the language the user chose
 * for the app (LocaleSetting).
 */
package unnamed

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow

class ServiceHub(@JvmField val localeState: MutableStateFlow<LocaleSetting>) {
    class Registry {
        private var hub: ServiceHub? = null

        @Synchronized
        fun forContext(context: Context): ServiceHub =
            hub ?: ServiceHub(MutableStateFlow(LocaleSetting(appLanguageTag(context)))).also { hub = it }
    }

    companion object {
        @JvmField val shared = Registry()

        /** The app's own language set in the system settings (Android 13+), or null to follow the device. */
        private fun appLanguageTag(context: Context): String? =
            if (Build.VERSION.SDK_INT >= 33) {
                context.getSystemService(LocaleManager::class.java)?.applicationLocales
                    ?.takeUnless { it.isEmpty }?.toLanguageTags()
            } else {
                null
            }
    }
}

/** The app's language as a BCP 47 tag; null follows the device. */
data class LocaleSetting(@JvmField val languageTag: String?)
