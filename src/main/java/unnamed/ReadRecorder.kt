/*
 * A function of one value chosen by kind; kind 27 is a snapshot's read observer, adding each object
 * read to its set (MutableScatterSet<Any?>).
 */
package unnamed

import androidx.collection.MutableScatterSet

class ReadRecorder(@JvmField val target: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(readObject: Any?): Any? {
        if (kind.toInt() == 27) {
            (target as MutableScatterSet<Any?>).add(readObject)
            return Unit
        }
        throw UnsupportedOperationException()
    }
}
