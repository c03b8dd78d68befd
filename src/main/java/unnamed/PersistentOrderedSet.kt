/*
 * An immutable ordered set: first element firstElement, last element lastElement, and each element's links in map hashMap.
 */
package unnamed

class PersistentOrderedSet(@JvmField val firstElement: Any?, @JvmField val lastElement: Any?, @JvmField val hashMap: Map<Any?, OrderedSetLinks>) {
    fun isEmpty(): Boolean = hashMap.isEmpty()
}

/** A copy of the map with key set to links. */
fun Map<Any?, OrderedSetLinks>.plusLink(key: Any?, links: OrderedSetLinks): Map<Any?, OrderedSetLinks> = this + (key to links)
