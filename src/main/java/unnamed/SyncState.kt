/*
 * The outcome of one connection attempt handed to its finish step: the failure message, if any;
 * also the holder the flow collectors keep a value in.
 */
package unnamed

class SyncState {
    /** The value a flow collector keeps between emissions (its last value, or the error it saw). */
    @JvmField
    var value: Any? = null

    @JvmField
    var errorMessage: String? = null
}
