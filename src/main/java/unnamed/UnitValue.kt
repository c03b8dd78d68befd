/*
 * The Unit value, under the name the hand-written coroutines give it.
 */
package unnamed

typealias UnitValue = Unit

/** Unit itself, as the coroutines read it (UnitValue.INSTANCE). */
val Unit.INSTANCE: Unit
    get() = this
