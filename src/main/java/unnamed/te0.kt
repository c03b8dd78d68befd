/*
 * Recomposer helpers: w takes a recomposer's info out of the set of running recomposers (y61.z).
 */
package unnamed

object te0 {
    @JvmStatic
    fun w(info: Any?) {
        while (true) {
            val current = y61.z.value as p11
            val links = current.g[info] ?: return
            var map = current.g - info
            if (links.a !== l61.J) {
                map = map.a(links.a, am0((map[links.a] as am0).a, links.b))
            }
            if (links.b !== l61.J) {
                map = map.a(links.b, am0(links.a, (map[links.b] as am0).b))
            }
            val first = if (links.a === l61.J) links.b else current.e
            val last = if (links.b === l61.J) links.a else current.f
            if (y61.z.h(current, p11(first, last, map))) {
                return
            }
        }
    }
}
