/*
 * The stylus handwriting watcher of a text input session (adapter w6, input method handle qc0).
 * Its library body reads adapter internals this copy lacks; no job starts a text input session.
 */
package unnamed

class s6(@JvmField val adapter: w6, @JvmField val inputMethodManager: qc0, completion: sq?, @JvmField val kind: Byte) : l70 {
    override fun f(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
