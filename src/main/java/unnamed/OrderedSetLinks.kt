/*
 * The links of one element of an ordered set (PersistentOrderedSet): the element before it (a) and after it (b),
 * LinkMarkers.endOfChain at either end.
 */
package unnamed

class OrderedSetLinks(@JvmField val previous: Any?, @JvmField val next: Any?)
