/*
 * A measured child (a placeable): its width and height, and parentData, the parent data it carries.
 */
package unnamed

open class PlaceableCopy(@JvmField val width: Int, @JvmField val height: Int) {
    open fun parentData(): Any? = null
}
