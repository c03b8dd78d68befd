/*
 * The subcomposition bookkeeping DelegatingWrapper places children against, written from its
 * calls: the current and active slot counts, the owner (whose lookahead owner, when there is one,
 * keeps disposal for later), the active slot ids, the precomposed slots (a scatter map: one
 * metadata byte per slot, eight to a word, below 128 when full), the reuse pool and disposal from
 * an index.
 */
package unnamed

abstract class SubcompositionState(
    @JvmField val owner: SubcompositionOwner,
    @JvmField val activeSlots: IndexedSet,
    @JvmField val precomposedSlots: SlotMap,
    @JvmField val slotPool: SlotPool,
) {
    @JvmField
    var currentIndex: Int = 0

    @JvmField
    var activeCount: Int = 0

    abstract fun disposeFrom(index: Int)
}

class SubcompositionOwner(@JvmField val lookaheadOwner: Any?)

/** Slot ids by position; indexOf gives a key's position or -1. */
class IndexedSet(@JvmField val elements: Array<Any?>) {
    fun indexOf(key: Any?): Int = elements.indexOf(key)
}

abstract class SlotMap(
    @JvmField val metadata: LongArray,
    @JvmField val keys: Array<Any?>,
    @JvmField val values: Array<Any?>,
) {
    abstract fun removeAt(index: Int)
}

interface SlotPool {
    /** Whether the pool discarded the slot of key (so its composition is to be disposed). */
    fun discard(key: Any?): Boolean
}

interface SlotHandle {
    fun dispose()
}

object SlotMarkers {
    /** Marks a slot id taken out of the active slots, keeping the others' positions. */
    @JvmField
    val REMOVED: Any = Any()
}
