/*
 * A mutable state flow; h is compareAndSet.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

typealias xj1 = MutableStateFlow<Any?>

fun xj1.h(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)
