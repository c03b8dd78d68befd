/*
 * An immutable ordered set: first element e, last element f, and each element's links in map g.
 */
package unnamed

class p11(@JvmField val firstElement: Any?, @JvmField val lastElement: Any?, @JvmField val hashMap: Map<Any?, am0>) {
    fun isEmpty(): Boolean = hashMap.isEmpty()
}

/** A copy of the map with key set to links. */
fun Map<Any?, am0>.plusLink(key: Any?, links: am0): Map<Any?, am0> = this + (key to links)
