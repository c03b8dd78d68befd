/*
 * Runs one of four actions chosen by mode: modes 0 and 1 act on source's scrollingLogic with timeoutMillis,
 * mode 2 returns ScrollingLogic.semanticsScrollBy's result for the call's input, and any other mode treats source as OffsetScrollScope.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

class InputDispatcher(private val source: Any, private val timeoutMillis: Long, private val mode: Byte) {

    /**
     * The ScrollableNode constructor selects mode 2 with a zero timeout.
     */
    constructor(source: ScrollableNode) : this(source, 0L, 2)

    suspend fun run(input: Any?): Any? {
        if (mode.toInt() == 0) {
            val node = source as ScrollableNode
            node.scrollingLogic.scroll(MutatePriority.UserInput, KeyScrollBlock(timeoutMillis, null))
            return Unit
        }
        if (mode.toInt() == 1) {
            val node = source as ScrollableNode
            node.scrollingLogic.onScrollStopped(timeoutMillis, true)
            return Unit
        }
        if (mode.toInt() == 2) {
            // In this mode the value arrives with each call and the result is handed back
            val node = source as ScrollableNode
            return ScrollingLogic.semanticsScrollBy(node.scrollingLogic, (input as OffsetValue).packedValue)
        }
        val scope = source as OffsetScrollScope
        OffsetScrollScope.scrollBy(scope, OffsetValue(timeoutMillis), OffsetScrollSource.UserInput)
        return Unit
    }

}
