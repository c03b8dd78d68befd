/*
 * The handle of an apply observer added to ki1.applyObservers; b removes it.
 */
package unnamed

class wv0(@JvmField val observer: Any?) {
    fun dispose() {
        synchronized(ki1.lock) {
            ki1.applyObservers = ki1.applyObservers - observer
        }
    }
}
