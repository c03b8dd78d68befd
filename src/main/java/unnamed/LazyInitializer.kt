/*
 * Kind 26 makes the connection repository's AmneziaWG backend.
 */
package unnamed

import org.amnezia.awg.backend.GoBackend

class LazyInitializer(private val owner: Any?, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = GoBackend((owner as SettingsRepository).appContext)
}
