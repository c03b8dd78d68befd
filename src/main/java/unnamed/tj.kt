/*
 * Collection helpers: c0 gives a list with one more element at its end.
 */
package unnamed

object tj {
    @JvmStatic
    fun c0(list: List<Any?>, element: Any?): List<Any?> = list + element
}
