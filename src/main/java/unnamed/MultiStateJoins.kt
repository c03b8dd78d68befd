/*
 * What MultiStateCoroutine and PointerInputCoroutine call, with only what those calls use; nothing
 * in the app reaches either. Where the library does the work (kotlinx's withContext and channel
 * sending, WorkManager's worker wait and logger, Compose's frame clock and pointer input handler)
 * the types hand on to it; a body not written here throws UnsupportedOperationException, as
 * elsewhere in the package.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.awaitWithin
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** withContext(context) { block(scope, continuation) } for completion. */
object Builders {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? = suspend {
        kotlinx.coroutines.withContext(context) { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
    }.startCoroutineUninterceptedOrReturn(completion)
}

val DefaultIoScheduler: CoroutineContext = Dispatchers.IO

/** join() for completion. */
fun CoroutineJob.join(completion: Continuation<Any?>): Any? = suspend { join() }.startCoroutineUninterceptedOrReturn(completion)

/** Sends each value into the channel (kinds 0 and 2). */
class SendingCollector(@JvmField val channel: SendChannel<Any?>, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = channel.send(value)
}

/** A withContext block collecting flow into channel (kinds 0 and 1). */
class ContextCollectCoroutine(@JvmField val flow: Flow<Any?>, @JvmField val channel: SendChannel<Any?>, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = flow.collect(SendingCollector(channel, kind), continuation as Continuation<Any?>)
}

// Case 4: a task's action run between its optional hooks.
interface TaskHook {
    fun run(completion: Continuation<Any?>): Any?
}

class HookedTask(@JvmField val beforeHook: TaskHook?, @JvmField val afterHook: TaskHook?)

interface TaskAction {
    fun execute(task: HookedTask, completion: Continuation<Any?>): Any?
}

class WorkerRun(@JvmField val spec: WorkSpec, @JvmField val context: Context, @JvmField val taskRunner: TaskExecutor)

val WorkSpec.isExpedited: Boolean get() = expedited

val WorkSpec.name: String get() = workerClassName

val TaskExecutor.mainExecutor: Executor get() = mainThreadExecutor

object CoroutineDispatchers {
    @JvmStatic
    fun from(executor: Executor): CoroutineContext = executor.asCoroutineDispatcher()
}

/** The foreground step of an expedited worker on older platforms. */
class ForegroundCoroutine(
    @JvmField val worker: ListenableWorker,
    @JvmField val spec: WorkSpec,
    @JvmField val updater: ForegroundUpdater,
    @JvmField val context: Context,
    completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

object WorkerRunner {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

    /** The future's value, cancelling it if the coroutine is cancelled, for completion. */
    @JvmStatic
    fun await(future: ListenableFuture<*>, worker: ListenableWorker, completion: Continuation<Any?>): Any? =
        suspend { future.awaitWithin(worker) }.startCoroutineUninterceptedOrReturn(completion)
}

// Case 0 and PointerInputCoroutine case 0: a proxy screen's model and its repository.
class ProxyConnectModel(@JvmField val repository: ProxyRepository) {
    @JvmField
    val enabled = MutableStateFlow<Any?>(true)

    @JvmField
    val uiState = MutableStateFlow<Any?>(UiState())

    @JvmField
    val result = MutableStateFlow<Any?>(IdleResult)

    @JvmField
    val inputText = MutableStateFlow<Any?>("")
}

class ProxyState(@JvmField val active: Boolean, @JvmField val details: Any?)

interface ProxyConnection : java.io.Closeable {
    companion object {
        @JvmStatic
        fun close(connection: ProxyConnection) = connection.close()
    }
}

class ProxyRepository(@JvmField val state: MutableStateFlow<Any?>) {
    @JvmField
    var connection: Any? = null

    companion object {
        @JvmStatic
        fun refresh(repository: ProxyRepository, completion: Continuation<Any?>, mask: Int): Any? = throw UnsupportedOperationException()
    }
}

object IdleResult

/** UiState's constructor with the default mask the callers pass: the details given, the rest default. */
fun UiState(details: Any?, mask: Int): UiState = UiState(details)

class ConnectCoroutine(@JvmField val repository: ProxyRepository, @JvmField val keyPath: String, @JvmField val uuid: String, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

class ProxyStateCoroutine(@JvmField val model: ProxyConnectModel, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

class RepositoryCoroutine(@JvmField val repository: ProxyRepository, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}

// PointerInputCoroutine case 1: a loop dispatching a pending callback on each frame after a signal.
interface FrameCallbackImpl {
    fun dispatch()
}

interface FrameSignal {
    fun await(completion: Continuation<Any?>): Any?
}

class FrameLoopNode {
    @JvmField
    var pendingCallback: Any? = null

    @JvmField
    var signal: FrameSignal? = null
}

/** The frame callback (kind 28): the frame is only waited for; the pending callback is dispatched after. */
class FrameLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind.toInt() != 28) throw UnsupportedOperationException()
        return Unit
    }
}

/** A frame time callback handing the frame's nanoseconds to the lambda (kind 1). */
class FrameCallbackAdapter(@JvmField val lambda: (Any?) -> Any?, @JvmField val kind: Byte) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = lambda.invoke(frameTimeNanos)
}

object FrameClocks {
    @JvmStatic
    fun get(context: CoroutineContext): MonotonicFrameClock = MiscUtils.getMonotonicFrameClock(context)
}

/** withFrameNanos(onFrame) for completion. */
fun MonotonicFrameClock.withFrame(onFrame: (Long) -> Any?, completion: Continuation<Any?>): Any? =
    suspend { withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(completion)

/** The handler run with the node (the pointer input scope) as receiver, for completion. */
fun PointerInputEventHandler.invoke(node: Any?, completion: Continuation<Any?>): Any? {
    return suspend { with(this) { (node as PointerInputScope).invoke() } }.startCoroutineUninterceptedOrReturn(completion)
}
