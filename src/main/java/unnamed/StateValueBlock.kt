/*
 * A function of no value; kind 2 reads a state's value.
 */
package unnamed

class StateValueBlock(@JvmField val state: wr0, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = state.value
}
