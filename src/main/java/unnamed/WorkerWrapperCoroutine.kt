/*
 * Runs a worker as a suspending block. Mode 0 just calls doWork. Any other mode reruns itself in
 * mode 0 on the worker's context, turns every way of ending into a WorkerResult and hands it to
 * the task executor.
 */
package unnamed

import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import androidx.work.Logger

class WorkerWrapperCoroutine(
    val params: WorkerWrapperParams,
    val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (mode == 0.toByte()) {
            return params.doWork()
        }

        // Run the worker on its own context and map every way it can end to a result.
        val outcome: WorkerResult = try {
            // The nested instance in mode 0 is what makes withContext call doWork, and the cast
            // requires doWork to return a WorkerResult.
            withContext(params.context, WorkerWrapperCoroutine(params, 0)) as WorkerResult
        } catch (e: WorkerStoppedException) {
            WorkerFailureWithCause(e.stopReason)
        } catch (e: CancellationException) {
            // Cancellation is not rethrown here: it becomes a plain WorkerFailure that still
            // reaches the result handler.
            WorkerFailure()
        } catch (e: Throwable) {
            Logger.get().error(WorkerWrapperTags.TAG, "Unexpected error in WorkerWrapper", e)
            WorkerFailure()
        }
        return params.taskExecutor.run(WorkerResultHandler(outcome, params))
    }
}
