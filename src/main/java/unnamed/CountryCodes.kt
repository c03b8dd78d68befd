/*
 * Country codes as the location list shows them: two letters, upper case.
 */
package unnamed

import java.util.Locale

object CountryCodes {
    /** The code in upper case, or null when it is not two letters. */
    @JvmStatic
    fun normalize(code: String?): String? {
        val trimmed = code?.trim()?.uppercase(Locale.ROOT) ?: return null
        return trimmed.takeIf { it.length == 2 && it.all { c -> c in 'A'..'Z' } }
    }
}
