/*
 * The outcome of one connection attempt handed to its finish step: the failure message, if any.
 */
package unnamed

class SyncState {
    @JvmField
    var errorMessage: String? = null
}
