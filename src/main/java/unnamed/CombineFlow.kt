/*
 * Implements a flow whose collect behaviour depends on type, with source and transform cast to the
 * kinds that branch needs. Type 0 re-collects an upstream flow while a retry predicate accepts
 * each failure. Type 1 collects a shared source through a transforming collector. Type 2 wraps the
 * collector in a TaggedCollector. Any other value combines an array of flows.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// type selects which operator this flow applies to source
class CombineFlow(
    val source: Any,
    val transform: BaseSuspendLambda,
    val type: Byte,
) : FlowSource {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0.toByte() -> {
                // Re-collects the upstream while the predicate accepts the failure
                val flow = source as Flow<Any?>
                // Retry counter starting at 0, passed to shouldRetry and then increased, so the
                // third failure is seen with index 2.
                var index = 0L
                // A null result ends the loop; a non-null result is the failure that is judged and
                // possibly thrown.
                var failure = JsonHelpers.catchFailure(flow, collector)
                while (failure != null) {
                    if (!(transform as RetryPredicate).shouldRetry(
                            collector,
                            failure,
                            index++,
                        )
                    ) {
                        // The failure itself is rethrown, not wrapped, once the predicate declines
                        // it.
                        throw failure
                    }
                    failure = JsonHelpers.catchFailure(flow, collector)
                }
            }

            1.toByte() ->
                (source as SharedFlow<Any?>).collect(
                    TransformingCollector(
                        Ref.ObjectRef<Any?>(),
                        collector,
                        transform as ValueTransform,
                    ),
                )

            2.toByte() ->
                (source as FlowSource).collect(
                    TaggedCollector(collector, transform as TaggedTask, 1.toByte()),
                )

            else ->
                CoroutineHelpers.combineInto(
                    collector,
                    ClockSource.None,
                    CombineStep(
                        null,
                        transform as CombineTransform,
                        2.toByte(),
                    ),
                    source as Array<FlowSource>,
                )
        }
    }
}
