/*
 * The handle of an apply observer added to ki1.h; b removes it.
 */
package unnamed

class wv0(@JvmField val a: Any?) {
    fun b() {
        synchronized(ki1.c) {
            ki1.h = ki1.h - a
        }
    }
}
