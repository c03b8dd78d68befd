/*
 * The font synthesis of a text style by its value (0: none).
 */
package unnamed

class FontStyleValue(@JvmField val value: Int)
