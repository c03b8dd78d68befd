/*
 * What DeferredAction runs its block against, written from its call: i runs a block with its
 * state in a layout direction.
 */
package unnamed

interface DeferredActionScope {
    fun runBlock(block: () -> Any?, state: DeferredActionState, direction: ch0)
}

interface DeferredActionState
