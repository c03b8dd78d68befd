/*
 * A function of two values chosen by kind; kind 9 is a recomposer's snapshot apply observer. That
 * kind's library body reads recomposer internals this copy lacks; no job runs a recomposer copy.
 */
package unnamed

class a7(@JvmField val a: Any?, @JvmField val kind: Byte) : l70 {
    override fun f(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
