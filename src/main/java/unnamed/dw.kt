/*
 * What DeferredAction runs its block against, written from its call: i runs a block with its
 * state in a layout direction.
 */
package unnamed

interface dw {
    fun runBlock(block: w60, state: bw, direction: ch0)
}

interface bw
