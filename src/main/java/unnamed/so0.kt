/*
 * Text field helpers: D ends a text field state's input session. Its library body reads text
 * field internals this copy lacks; no job reaches it.
 */
package unnamed

object so0 {
    @JvmStatic
    fun D(state: pk0): Unit = throw UnsupportedOperationException()
}
