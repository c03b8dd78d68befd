/*
 * A measured child (a placeable): its width e and height f, and j, the parent data it carries.
 */
package unnamed

open class x11(@JvmField val e: Int, @JvmField val f: Int) {
    open fun j(): Any? = null
}
