/*
 * What DeferredAction runs its block against: runBlock runs a block with its
 * state in a layout direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface DeferredActionScope {
    fun runBlock(block: () -> Any?, state: DeferredActionState, direction: LayoutDirection)
}

interface DeferredActionState
