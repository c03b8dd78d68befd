/*
 * The local-to-screen mapping of a text input adapter (LegacyTextInputNode), as a function reference.
 */
package unnamed

class LocalToScreenReference(@JvmField val adapter: LegacyTextInputNode)
