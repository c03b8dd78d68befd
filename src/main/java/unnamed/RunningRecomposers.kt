/*
 * Recomposer helpers: removeRunning takes a recomposer's info out of the set of running recomposers (RecomposerCopy.runningRecomposers).
 */
package unnamed

object RunningRecomposers {
    @JvmStatic
    fun removeRunning(info: Any?) {
        // Lock-free update: each pass reads one snapshot, builds the new set and retries until
        // compareAndSet installs it.
        while (true) {
            val current = RecomposerCopy.runningRecomposers.value as PersistentOrderedSet
            // If info is not in the set, the method returns and leaves the set unchanged.
            val links = current.hashMap[info] ?: return
            var map = current.hashMap - info
            // The neighbours are relinked around the removed entry. Removing B from A↔B↔C makes
            // A's next C and C's previous A.
            if (links.previous !== LinkMarkers.endOfChain) {
                map = map.plusLink(links.previous, OrderedSetLinks((map[links.previous] as OrderedSetLinks).previous, links.next))
            }
            if (links.next !== LinkMarkers.endOfChain) {
                map = map.plusLink(links.next, OrderedSetLinks(links.previous, (map[links.next] as OrderedSetLinks).next))
            }
            // The first and last elements change only when the removed entry was an end. Removing
            // A from A↔B↔C makes B first.
            val first = if (links.previous === LinkMarkers.endOfChain) links.next else current.firstElement
            val last = if (links.next === LinkMarkers.endOfChain) links.previous else current.lastElement
            // Another thread's change makes this fail, and the loop starts again from the fresh
            // value.
            if (RecomposerCopy.runningRecomposers.compareAndSet(current, PersistentOrderedSet(first, last, map))) {
                return
            }
        }
    }
}
