/*
 * A set of the objects a snapshot read (androidx.collection's MutableScatterSet): a is its
 * metadata (one byte per slot, eight to a word, below 128 when the slot is full), b its elements;
 * b() empties it.
 */
package unnamed

import androidx.collection.MutableScatterSet

typealias rr0 = MutableScatterSet<Any?>

val rr0.metadata: LongArray
    get() = ScatterFields.metadata(this)

val rr0.elements: Array<Any?>
    get() = ScatterFields.elements(this)

fun rr0.elements() = clear()
