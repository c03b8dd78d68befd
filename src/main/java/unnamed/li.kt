/*
 * The collector a text field's writable-state flow goes to (state pk0 and three captured values).
 * Its library body reads text field internals this copy lacks; no job runs it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class li(
    @JvmField val state: pk0,
    @JvmField val textInputService: sq1,
    @JvmField val manager: gq1,
    @JvmField val imeOptions: va0,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
