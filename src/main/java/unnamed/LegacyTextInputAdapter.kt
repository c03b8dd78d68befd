/*
 * The legacy text input adapter as its copied session reads it: currentRequest is the current input request.
 */
package unnamed

class LegacyTextInputAdapter {
    @JvmField
    var currentRequest: LegacyTextInputMethodRequest? = null
}
