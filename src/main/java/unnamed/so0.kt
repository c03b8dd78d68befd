/*
 * Text field helpers: D ends a text field state's input session. Its library body reads text
 * field internals this copy lacks; no job reaches it.
 */
package unnamed

object so0 {
    @JvmStatic
    fun D(state: pk0): Unit = throw UnsupportedOperationException()

    /** One of the app's icons (IconKind) in color, filling modifier's size. */
    @JvmStatic
    fun m(icon: IconKind, modifier: androidx.compose.ui.Modifier, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        LocationRows.icon(icon, modifier, color, composer)
}
