/*
 * Holds shared singleton instances, a factory that wraps its five arguments in an AdRepository,
 * and a probe that runs a MeasureTask on a TimeSource at default priority.
 */
package unnamed

val TAGGED_ACTION = TaggedAction(18)
val DEFAULT_HANDLER = DefaultHandler()
val INLINE_CALLBACK = InlineCallback(1)
val DEFAULT_MODIFIER = DefaultModifier()

fun createRepository(
    keySpec: FieldRegistry,
    clock: ClockFlags,
    timeoutSpec: Boolean,
    codeTable: Boolean,
    rateExtractor: HmacProvider,
): Repository = AdRepository(keySpec, clock, timeoutSpec, codeTable, rateExtractor)

suspend fun measureLatency(
    source: TimeSource,
    offset: Long,
): Position {
    val holder = IdentityEasing()
    source.run(MutationPriority.Default, MeasureTask(source, offset, holder, null))
    // The holder goes into the task, and its startTime is read only after run returns.
    return Position(source.elapsed(holder.startTime))
}
