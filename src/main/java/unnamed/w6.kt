/*
 * The legacy text input adapter as its copied session reads it: c is the current input request.
 */
package unnamed

class w6 {
    @JvmField
    var currentRequest: qk0? = null
}
