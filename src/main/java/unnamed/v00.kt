/*
 * Empty values: e is the empty map (no alignment lines).
 */
package unnamed

object v00 {
    @JvmField
    val e: Map<Any?, Any?> = emptyMap()
}
