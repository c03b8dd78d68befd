/*
 * A scope that reaches its scheduler (a), as the copied playback and scroll coroutines run in it.
 */
package unnamed

abstract class qd1 {
    @JvmField
    var scheduler: sd1? = null
}
