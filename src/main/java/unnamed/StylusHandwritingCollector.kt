/*
 * The stylus handwriting watcher of a text input session (adapter LegacyTextInputAdapter, input method handle InputMethodManagerImpl).
 * Its library body reads adapter internals this copy lacks; nothing starts a text input session.
 */
package unnamed

import kotlin.coroutines.Continuation

class StylusHandwritingCollector(@JvmField val adapter: LegacyTextInputAdapter, @JvmField val inputMethodManager: InputMethodManagerImpl, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
