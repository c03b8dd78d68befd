/*
 * The constant Constants reads as it loads.
 */
package unnamed

object TimeFormat {
    const val INITIAL: Int = 0
}
