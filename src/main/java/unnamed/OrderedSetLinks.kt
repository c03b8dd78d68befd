/*
 * The links of one element of an ordered set (PersistentOrderedSet): the element before it (previous) and after it (next),
 * LinkMarkers.endOfChain at either end.
 */
package unnamed

class OrderedSetLinks(@JvmField val previous: Any?, @JvmField val next: Any?)
