/*
 * The collector a text field's writable-state flow goes to (state pk0 and three captured values).
 * Its library body reads text field internals this copy lacks; no job runs it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class li(
    @JvmField val a: pk0,
    @JvmField val b: sq1,
    @JvmField val c: gq1,
    @JvmField val d: va0,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
