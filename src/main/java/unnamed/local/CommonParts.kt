/*
 * The Logger and Notifier CommonUtils calls; kept out of package unnamed, where they would shadow
 * other classes of those names, and imported by name.
 */
package unnamed.local

/** What CommonUtils.createLogger returns once its check passes. */
class Logger

object Notifier {
    /** What CommonUtils.notifyIfNotNull fires; its body is not written here and nothing reaches it. */
    @JvmStatic
    fun fire(): Unit = throw UnsupportedOperationException("notify")
}
