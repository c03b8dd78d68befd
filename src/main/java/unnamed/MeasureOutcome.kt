/*
 * A measured layout's result: its size, alignment lines and rulers, and the placement of its
 * children.
 */
package unnamed

interface MeasureOutcome {
    val width: Int

    val height: Int

    val alignmentLines: Map<*, *>

    val rulers: UnaryFunction?

    fun placeChildren()
}

/** A function of one value (a layout's rulers block). */
fun interface UnaryFunction : (Any?) -> Any?
