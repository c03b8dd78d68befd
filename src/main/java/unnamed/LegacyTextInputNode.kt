/*
 * A text input adapter whose local-to-screen mapping LocalToScreenReference refers to.
 */
package unnamed

interface LegacyTextInputNode
