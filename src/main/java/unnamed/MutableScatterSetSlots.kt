/*
 * The slots of a set of the objects a snapshot read (androidx.collection's MutableScatterSet):
 * metadata (one byte per slot, eight to a word, below 128 when the slot is full) and elements.
 */
package unnamed

import androidx.collection.MutableScatterSet

val MutableScatterSet<Any?>.metadata: LongArray
    get() = ScatterFields.metadata(this)

val MutableScatterSet<Any?>.elements: Array<Any?>
    get() = ScatterFields.elements(this)

