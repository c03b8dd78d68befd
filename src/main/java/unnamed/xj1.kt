/*
 * A mutable state flow made from its first value; h is compareAndSet.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class xj1(value: Any?) : MutableStateFlow<Any?> by MutableStateFlow(value) {
    fun h(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)
}
