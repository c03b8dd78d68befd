/*
 * Types whose short names clash with a different class of the same name in package unnamed; the
 * files that mean these import them by name. Action: what CompositeAction fans a target out to.
 */
package unnamed.clash

import unnamed.Target

fun interface Action {
    fun invoke(target: Target)
}
