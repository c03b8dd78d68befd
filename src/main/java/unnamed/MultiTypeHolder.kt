/*
 * A value made on first use for the app: kind 16 is the stored profiles (a JsonStore); no other
 * kind has a value of its own here. As an ordered set's view, its state is the set it was made on.
 */
package unnamed

import android.content.Context

open class MultiTypeHolder(private val owner: Any?, private val kind: Int) {
    /** A text saver's holder (PropertyKeys makes them with kind 0): it keeps save and restore as a pair. */
    constructor(save: Any?, restore: Any?, kind: Byte) : this(Pair(save, restore), kind.toInt())

    val value: Any? by lazy { if (kind == 16) JsonStore(owner as Context) else null }

    @Suppress("UNCHECKED_CAST")
    val state: androidx.collection.OrderedScatterSet<Any?>
        get() = owner as androidx.collection.OrderedScatterSet<Any?>
}
