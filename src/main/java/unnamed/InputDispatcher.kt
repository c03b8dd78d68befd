/*
 * Runs one of four actions chosen by mode: modes 0 and 1 act on source's R with timeoutMillis,
 * mode 2 returns ed1.onScrollStopped's result for the call's input, and any other mode treats source as p9.
 */
package unnamed

class InputDispatcher(private val source: Any, private val timeoutMillis: Long, private val mode: Byte) {

    /**
     * The kd1 constructor selects mode 2 with a zero timeout.
     */
    constructor(source: kd1) : this(source, 0L, 2)

    suspend fun run(input: Any?): Any? {
        if (mode.toInt() == 0) {
            val type = source as kd1
            type.scrollingLogic.scroll(zr0.UserInput, hd1(timeoutMillis, null))
            return Unit
        }
        if (mode.toInt() == 1) {
            val type = source as kd1
            type.scrollingLogic.onScrollStopped(timeoutMillis, true)
            return Unit
        }
        if (mode.toInt() == 2) {
            // In this mode the value arrives with each call and the result is handed back
            val type = source as kd1
            return ed1.semanticsScrollBy(type.scrollingLogic, (input as kv0).packedValue)
        }
        val type = source as p9
        p9.scrollBy(type, kv0(timeoutMillis), pe1.UserInput)
        return Unit
    }

}
