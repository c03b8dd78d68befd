/*
 * An insertion-ordered set (androidx.collection's OrderedScatterSet) as ArrayDispatchCoroutine walks
 * it: index is its first entry (the library's tail), bits its link words (the next entry's index in
 * bits 31 to 61, 0x7FFFFFFF ending the chain), values its elements; and the iterator whose index is
 * the entry it last gave.
 */
package unnamed

import androidx.collection.OrderedScatterSet

val OrderedScatterSet<*>.index: Int
    get() = ScatterFields.tail(this)

val OrderedScatterSet<*>.bits: LongArray
    get() = ScatterFields.nodes(this)

val OrderedScatterSet<*>.values: Array<Any?>
    get() = ScatterFields.elements(this)

open class ContentTarget {
    @JvmField
    var index: Int = -1
}
