/*
 * Recomposer helpers: w takes a recomposer's info out of the set of running recomposers (y61.runningRecomposers).
 */
package unnamed

object te0 {
    @JvmStatic
    fun removeRunning(info: Any?) {
        while (true) {
            val current = y61.runningRecomposers.value as p11
            val links = current.hashMap[info] ?: return
            var map = current.hashMap - info
            if (links.previous !== l61.endOfChain) {
                map = map.plusLink(links.previous, am0((map[links.previous] as am0).previous, links.next))
            }
            if (links.next !== l61.endOfChain) {
                map = map.plusLink(links.next, am0(links.previous, (map[links.next] as am0).next))
            }
            val first = if (links.previous === l61.endOfChain) links.next else current.firstElement
            val last = if (links.next === l61.endOfChain) links.previous else current.lastElement
            if (y61.runningRecomposers.h(current, p11(first, last, map))) {
                return
            }
        }
    }
}
