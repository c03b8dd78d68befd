/*
 * Kind 1 makes the array that holds the latest value of each combined flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class ArrayFactory(private val flows: Array<Flow<Any?>>, private val kind: Byte) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
