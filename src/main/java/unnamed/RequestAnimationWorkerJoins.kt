/*
 * Names that the library copies (request queues, statements, animations, text input sessions,
 * worker runs and smaller holders) call: the real classes where the library has them,
 * otherwise types with only the members their callers use. Nothing in the app
 * reaches these copies; where a callee's library body reads internals these copies lack, it says so
 * and throws.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Logger
import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.coroutines.CancellableContinuation
// RequestQueue: the pending bring-into-view requests, each holding the continuation its caller
// waits on.

/** A request: continuation is the continuation its caller waits on. */
class BringIntoViewRequest(@JvmField val continuation: RequestContinuation)

/** The element type of the list kind 1 builds. */
class RequestQueueEntry

/** A waiting caller's continuation: cancel cancels it, resume resumes it with a value. */
class RequestContinuation(private val continuation: CancellableContinuation<Any?>) {
    fun cancel(cause: Throwable?) {
        continuation.cancel(cause)
    }

    fun resume(value: Any?) = continuation.resumeWith(Result.success(value))
}

object StateExceptions {
    @JvmStatic
    fun throwIllegalStateException(message: String): Nothing = throw IllegalStateException(message)
}

/** A closed range of indices, first to last inclusive. */
class IndexRange(@JvmField val first: Int, @JvmField val last: Int)

// ResultListener, SeekState, SourceWrapper, SetOnceAction, TransitionPair: their holders, with
// only what the callers use.

interface ListenerBase

class ResultCode

class ResultValue

abstract class SeekBase

interface DataSource

interface SourceHandle

interface ValueSource

class NamedEntry(@JvmField val name: String)

/** The pair that TransitionPair forwards through is the one held in ref. */
class TransitionHolder {
    @JvmField
    val ref = AtomicReference<Any?>()
}

interface Transition

fun interface Sink {
    fun emit(oldState: Transition, newState: Transition)
}

// SingletonOperation: its argument view and target.

interface OperationArgs {
    fun getObject(index: Int): Any?
}

interface OperationTarget

// SqlStatement: the connection and statements of androidx.sqlite's SupportSQLite API.

/** A connection: a SupportSQLiteDatabase; prepare compiles a statement on it. */
class DbConnection(@JvmField val database: SupportSQLiteDatabase) : Closeable {
    fun prepare(sql: String) = NativeStatement(database.compileStatement(sql))

    override fun close() = database.close()
}

/** A compiled statement, bound in the order the driver statements pass (value, then index). */
class NativeStatement(@JvmField val statement: SupportSQLiteStatement) : Closeable {
    fun bindNull(index: Int) = statement.bindNull(index)

    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    fun bindString(value: String, index: Int) = statement.bindString(index, value)

    override fun close() = statement.close()
}

/** The driver statement the SQL statements extend: its connection, SQL and closed state. */
abstract class StatementBase(@JvmField val connection: DbConnection, @JvmField val sql: String) : Closeable, Statement {
    @JvmField
    var closed = false

    fun checkNotClosed() {
        if (closed) SupportUtils.throwSqlError("statement is closed", 21)
    }

    abstract fun reset()
    abstract fun bindNull(index: Int)
    abstract fun bindLong(index: Int, value: Long)
    abstract fun bindBlob(index: Int, value: ByteArray)
    abstract fun bindText(value: String, index: Int)
    abstract fun getBlob(index: Int): ByteArray
    abstract fun getColumnCount(): Int
    abstract fun getColumnName(index: Int): String
    abstract fun getLong(index: Int): Long
    abstract fun getText(index: Int): String
    abstract fun isNull(index: Int): Boolean
    abstract fun step(): Boolean
}

// SendDelayedEvent: the pointer-input handler waiting for an event, and its timeout.

/** A handler coroutine's pending wait for the next pointer event. */
class PendingCall {
    @JvmField
    var continuation: Continuation<Any?>? = null
}

suspend fun JsonHelpers.delay(millis: Long): Unit = kotlinx.coroutines.delay(millis)

fun Continuation<Any?>.resumeWithResult(failure: Failure) = resumeWith(Result.failure(failure.exception))

// StageRunner.

interface StageSource

object StageSteps {
    /** The library body of this step reads state these copies lack; nothing reaches it. */
    suspend fun execute(source: StageSource, first: ValueSetter, second: ValueSetter, third: ValueSetter, fourth: ValueSetter, id: Int): Unit =
        throw UnsupportedOperationException("stage $id")
}

// StateRefresher: its inputs, as it reads them.

fun interface ServerResolver {
    fun resolve(state: ResolverState, context: Map<*, *>): Any?
}

class RefreshFlags(@JvmField val enabled: Boolean, @JvmField val skipFetch: Boolean)

class SettingsState(@JvmField val status: SettingsStatus)

enum class SettingsStatus { Idle }

class ResolverState

// SuspendMapper.

/** The pair SuspendMapper builds of a connection's state and name (the vararg leaves positional calls to the constructor). */
fun <A, B> NetworkKey(state: A, detail: B, vararg none: Unit) = NetworkKey(first = state, second = detail)

// SuspendableAction.

fun interface WidgetManager {
    suspend fun update()
}

// TextInputSession: a modifier node's platform text input session (Compose UI's public API).

/** A modifier local with the given default; the kind picks nothing else here. */
fun ModifierLocalKey(defaultFactory: () -> Any?, kind: Byte): ProvidableModifierLocal<Any?> = modifierLocalOf(defaultFactory)

object DefaultLambdas {
    val sessionDefault: () -> Any? = { null }
}

/** The modifier locals a node can read. */
class ModifierLocalMap(@JvmField val node: DelegatableNode)

class LayoutNodeView(private val node: DelegatableNode) {
    val modifierLocals: Any
        get() = ModifierLocalMap(node)
}

object NodeUtils {
    fun requireTextInputHost(node: DelegatableNode): PlatformTextInputModifierNode = node as PlatformTextInputModifierNode

    fun requireLayoutNode(node: DelegatableNode) = LayoutNodeView(node)
}

object ModifierLocalMaps {
    /** The value under key as the node reads it; null when the node reads no modifier locals. */
    fun get(map: ModifierLocalMap, key: ModifierLocal<Any?>): Any? =
        (map.node as? ModifierLocalModifierNode)?.run { key.current }
}

object InputSessions {
    /** The library hands an existing session to its interceptor chain, which these copies lack. */
    fun onExistingSession(): Unit = throw UnsupportedOperationException("text input session already established")
}

@Suppress("UNCHECKED_CAST")
suspend fun PlatformTextInputModifierNode.startInputSession(block: Function2<Any?, Any?, Any?>): Nothing =
    establishTextInputSession(block as suspend PlatformTextInputSessionScope.() -> Nothing)

// ThresholdCollector: a fling's decay animation (Compose foundation's default fling).

var Ref.FloatRef.value: Float
    get() = element
    set(value) {
        element = value
    }

/** The fling behaviour: the decay its flings run. */
class FlingLauncher(@JvmField val decaySpec: DecayAnimationSpec<Float>)

object AnimationStates {
    /** A float animation state at 0 with the given velocity; mask 28 leaves the frame times and running flag at their defaults. */
    fun create(velocity: Float, mask: Int) = AnimationState(initialValue = 0f, initialVelocity = velocity)
}

val <T, V : androidx.compose.animation.core.AnimationVector> AnimationState<T, V>.valueState: State<T>
    get() = this

val <T, V : androidx.compose.animation.core.AnimationVector> TwoWayConverter<T, V>.fromVector: (V) -> T
    get() = convertFromVector

object VectorConverters {
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

/** A decay from value with the given velocity. */
class DecayMotion(
    @JvmField val spec: DecayAnimationSpec<Float>,
    @JvmField val converter: TwoWayConverter<Float, AnimationVector1D>,
    @JvmField val value: Float,
    @JvmField val velocityVector: AnimationVector1D,
)

object Animations {
    /** Runs the decay on state; Long.MIN_VALUE as start time starts it afresh. */
    suspend fun animate(state: AnimationState<Float, AnimationVector1D>, motion: DecayMotion, startTimeNanos: Long, block: AnimationScope<Float, AnimationVector1D>.() -> Unit) =
        state.animateDecay(motion.spec, startTimeNanos != Long.MIN_VALUE, block)
}

/**
 * The fling's frame step (kind 1): scrolls by the value's change since the last frame, keeps the
 * velocity left, and stops once the scroll consumes noticeably less than asked.
 */
class DecayStep(
    private val lastValue: Ref.FloatRef,
    private val scope: ScrollScope,
    private val velocityLeft: Ref.FloatRef,
    private val launcher: FlingLauncher,
    private val kind: Byte,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>) {
        val delta = animation.value - lastValue.element
        val consumed = scope.scrollBy(delta)
        lastValue.element = animation.value
        velocityLeft.element = animation.velocity
        if (abs(delta - consumed) > 0.5f) animation.cancelAnimation()
    }
}

// TimedBlockRunner: the bring-into-view animation run of its owner.

/** The node running the animation: its request queue, flags and scrollable. */
class BlockOwner(@JvmField val queue: RequestQueue, @JvmField val runner: ScrollableState) {
    @JvmField
    var active = false

    @JvmField
    var busy = false
}

interface TimedBlock

suspend fun ScrollableState.execute(priority: MutatePriority, block: suspend ScrollScope.() -> Unit) = scroll(priority, block)

/** The animation body; its library body reads the owner's scroll internals these copies lack. */
class ScrollAnimationRun(
    private val lock: ValueAnimatable,
    private val owner: BlockOwner,
    private val block: TimedBlock,
    private val timeoutMillis: Long,
    private val job: kotlinx.coroutines.Job,
) {
    suspend operator fun invoke(): Unit = throw UnsupportedOperationException("bring-into-view animation")
}

// ValueAnimatable: Compose foundation's updatable animation state.

fun interface StepListener {
    fun onStep()
}

object Converters {
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

object ContextKeys {
    val durationScale: CoroutineContext.Key<MotionDurationScale> = MotionDurationScale.Key
}

fun MotionDurationScale.scaleFactor() = scaleFactor

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun MiscUtils.getMonotonicFrameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

suspend fun MonotonicFrameClock.awaitFrame(onFrame: (Long) -> Unit) = withFrameNanos(onFrame)

/** One frame toward zero: the spec's value at the frame's play time, its change handed to target. */
class DecayFrameStep(private val state: ValueAnimatable, private val scaleFactor: Float, private val target: (Float) -> Unit) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        if (state.lastFrameTime == Long.MIN_VALUE) state.lastFrameTime = frameTime
        val current = AnimationVector1D(state.value)
        val zero = ValueAnimatable.zeroValue
        val playTime = if (scaleFactor == 0f) {
            state.vectorizedSpec.getDurationNanos(current, zero, state.velocity)
        } else {
            ((frameTime - state.lastFrameTime) / scaleFactor).roundToLong()
        }
        val newValue = state.vectorizedSpec.getValueFromNanos(playTime, current, zero, state.velocity).value
        state.velocity = state.vectorizedSpec.getVelocityFromNanos(playTime, current, zero, state.velocity)
        state.lastFrameTime = frameTime
        val delta = state.value - newValue
        state.value = newValue
        target(delta)
    }
}

/** The last frame (kind 3): hands the whole remaining value to target and ends at zero. */
class FrameAction(private val state: ValueAnimatable, private val target: (Float) -> Unit, private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        target(state.value)
        state.value = 0f
    }
}

// WorkerWrapperCoroutine: a worker run and its outcomes.

val androidx.work.impl.WorkerStoppedException.stopReason: Int
    get() = reason

/** What a worker run ends in. */
open class WorkerResult

class WorkerFailure : WorkerResult()

class WorkerFailureWithCause(@JvmField val reason: Int) : WorkerResult()

/** The worker run: its work, the context it runs on, and where its outcome goes. */
interface WorkerWrapperParams {
    val context: CoroutineContext
    val taskExecutor: WorkerOutcomeRunner

    suspend fun doWork(): Any?
}

fun interface WorkerOutcomeRunner {
    fun run(handler: WorkerResultHandler): Any?
}

class WorkerResultHandler(@JvmField val outcome: WorkerResult, @JvmField val params: WorkerWrapperParams)

object WorkerWrapperTags {
    val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
}

// PlayerReadyLambda: the scope its callback reads the player from.

interface PlayerScope

class PlayerScopeImpl(val player: Any?) : PlayerScope

// StateMachineContinuation, SuspendLambdaContinuation: the functions their frames re-enter.

fun interface ResumableFunction1 {
    fun invoke(value: Any?, continuation: Continuation<*>): Any?
}

fun interface ResumableFunction0 {
    fun invoke(continuation: Continuation<*>): Any?
}

// TableInvalidationNotifier: Room's table invalidation tracking (room-runtime 2.6.1's
// InvalidationTracker does the trigger work).

/** The database as the notifier asks it: initialised (its open helper made) and open. */
class DatabaseHandle(private val database: RoomDatabase) {
    fun isInitialized(): Boolean =
        try {
            database.openHelper
            true
        } catch (notYet: UninitializedPropertyAccessException) {
            false
        }

    fun isOpen(): Boolean = database.isOpenInternal
}

interface ContinuationFrame : Continuation<Any?>

/** The trigger-based tracker of tableNames, reporting each changed set of tables to onInvalidated. */
class TableChangeTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    tableNames: Array<String>,
    useTempTable: Boolean,
    onInvalidated: (Set<String>) -> Unit,
) {
    private val tracker = InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames)

    /** Asked before each refresh whether one may run now. */
    @JvmField
    var refreshListener: RefreshCallback? = null

    init {
        if (tableNames.isNotEmpty()) {
            tracker.addObserver(object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) = onInvalidated(tables)
            })
        }
    }

    /** Starts a refresh of the tables' versions when the listener allows it; Unit, as it does not wait. */
    fun refreshTables(frame: ContinuationFrame): Any? {
        if (refreshListener?.invoke() != false) tracker.refreshVersionsAsync()
        return Unit
    }
}

/** The bound reference to the notifier's notifyInvalidatedObservers (kind 1). */
class ObserverCallback(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Byte,
) : (Set<String>) -> Unit {
    override fun invoke(tables: Set<String>) = (receiver as TableInvalidationNotifier).notifyInvalidatedObservers(tables)
}

/** Hands the changed tables to each registered observer. */
fun TableInvalidationNotifier.notifyInvalidatedObservers(tables: Set<String>) {
    val current = observersLock.withLock { observers.keys.toList() }
    for (observer in current) (observer as? InvalidationTracker.Observer)?.onInvalidated(tables)
}

/** Kind 10: whether a refresh may run, which it may unless the database is initialised but closed. */
class RefreshCallback(private val owner: TableInvalidationNotifier, private val kind: Byte) : () -> Boolean {
    override fun invoke(): Boolean {
        val database = DatabaseHandle(owner.database)
        return !database.isInitialized() || database.isOpen()
    }
}

/**
 * Kinds 14 and 15: the refresh-scheduled and refresh-completed notices, which in the library go to
 * an auto-closer and a multi-instance client; the work database has neither, so nothing is told.
 */
class NotifyTask(private val owner: TableInvalidationNotifier, private val kind: Byte) : Runnable {
    override fun run() {
    }
}
