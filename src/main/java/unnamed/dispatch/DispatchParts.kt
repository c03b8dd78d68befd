/*
 * What the kinds of DispatchCallable (a merged helper of about twenty small library lambdas) cast
 * their operands to and call, written from its calls with only the members it uses. They live in
 * their own package because several short names (Session, Table, SyncState, Counter, TextLayout,
 * ColorValue, Collector, Bounds, Invokable, StartMode) already stand for different things in
 * package unnamed; DispatchCallable imports these by name. The app never reaches these kinds; where a
 * callee's library body reads internals these copies lack, it says so and throws, and members that
 * only the operand's owner can answer are abstract.
 */
package unnamed.dispatch

import android.app.ActivityOptions
import android.net.ConnectivityManager
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.LayoutDirection
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Producer

// Kinds 0 and 10: the holder a result is stored on.

class SyncState {
    @JvmField
    var result: Any? = null
}

// Kind 1.

fun interface Dispatcher {
    fun dispatch(value: Any?)
}

// Kind 2.

class ProducerHolder {
    @JvmField
    var producer: Producer? = null
}

// Kind 3: a node measured by its policy, its outcome cached.

fun interface MeasureBlock {
    fun measure(size: Long, direction: LayoutDirection, measurable: Measurable): Any?
}

interface SizedNode {
    fun size(): Long
}

class Measurable(@JvmField val node: SizedNode, val layoutDirection: LayoutDirection)

class MeasureNode(@JvmField val policy: MeasureBlock) {
    @JvmField
    var measured: Any? = null
}

// Kind 4: a store released when its last listener leaves.

interface Listener

abstract class Store {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = LinkedHashSet<Listener>()

    abstract fun release()
}

class StoreOwner(@JvmField val store: Store)

// Kinds 5 and 19: a keyed value, and the range helpers.

class Snapshot(@JvmField val key: Long, @JvmField val tag: Any?)

object Ranges {
    @JvmField
    val baseIndex = 0

    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = first == second
}

// Kind 6: a work session, its queue and the scheduling step.

interface Queue : Executor

class Session(@JvmField val queue: Queue, @JvmField val config: Any?, @JvmField val schedulers: List<Any?>)

/** A merged runnable whose mode picks the step; the library bodies read internals these copies lack. */
class Dispatch(@JvmField val session: Session, @JvmField val id: UUID, @JvmField val mode: Byte) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("dispatch mode $mode")
}

object Notifier {
    /** The library body reads the work database these copies lack; the app never reaches it. */
    @JvmStatic
    fun schedule(config: Any?, queue: Queue, schedulers: List<Any?>): Unit = throw UnsupportedOperationException("schedule")
}

// Kind 7: the group table of a composition, read through a reader.

abstract class Reader(@JvmField val groups: IntArray, @JvmField val groupsSize: Int, @JvmField val slotsSize: Int) {
    abstract fun isNode(group: Int): Boolean
    abstract fun node(group: Int): Any?
    abstract fun slot(group: Int, slot: Int): Any?
    abstract fun close()
}

abstract class Table(@JvmField val groupsSize: Int) {
    abstract fun openReader(): Reader
}

abstract class Composition(@JvmField val table: Table) {
    abstract fun extraEntries(): List<Any?>
}

class Walker(@JvmField val composition: Composition)

class Ref {
    @JvmField
    var value: Any? = null
}

class Location(@JvmField val group: Int, @JvmField val slot: Int?)

class ListResult(@JvmField val list: List<Any?>)

object EmptyValues : List<Any?> by emptyList()

object Groups {
    /** A group's first slot, the fifth of its five fields (as DispatchCallable reads it for the next group). */
    @JvmStatic
    fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

object Nodes {
    /** The library body reads the group parents these copies lack; the app never reaches it. */
    @JvmStatic
    fun traceFrom(reader: Reader, group: Int, slot: Int?): ArrayList<Any?> = throw UnsupportedOperationException("traceFrom")
}

object Lists {
    @JvmStatic
    fun plus(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
}

// Kind 8: a colour from a transform.

fun interface Transform {
    fun apply(color: unnamed.ColorTransform): Int
}

object ColorMath {
    /** An ARGB int as a packed Compose colour. */
    @JvmStatic
    fun pack(argb: Int): Long = Color(argb).value.toLong()
}

class ColorValue(@JvmField val value: Long)

// Kind 9.

interface Message

fun interface MessageQueue {
    fun enqueue(message: Message)
}

class Channel(@JvmField val queue: MessageQueue)

// Kind 10: the source a string is read from, and the pool it reads with.

interface Source

class Pool private constructor() {
    companion object {
        @JvmField
        val DEFAULT = Pool()
    }
}

// Kind 11.

interface Chain

interface Step

object Tags {
    @JvmField
    val NONE = Any()
}

class Combined(@JvmField val chain: Chain, @JvmField val tag: Any, @JvmField val step: Step)

// Kind 12: a counter read as an AtomicInteger.

class Counter(@JvmField val count: AtomicInteger) {
    fun get(): Int = count.get()
}

class Tracker(@JvmField val counter: Any?)

// Kind 13: parsed items filtered against a set.

class Item(@JvmField val value: Any?, @JvmField val start: Int, @JvmField val length: Int)

class Parsed(@JvmField val items: Iterable<Item>, @JvmField val minStart: Int, @JvmField val maxEnd: Int)

abstract class Filter(@JvmField val pending: Job) {
    abstract fun parsed(): Parsed
}

// Kind 14: an open-addressed table's values and control bytes.

class Lookup(@JvmField val values: Array<Any?>, @JvmField val metadata: LongArray)

fun interface Collector {
    fun add(value: Any?)
}

// Kind 15: a span given by two instants, and the observed time.

class Range(@JvmField val start: String?, @JvmField val end: String?)

interface Observable {
    fun getValue(): Any?
}

// Kind 16: the network callback shared by the request constraint controllers.

interface RequestCallback

object SharedNetworks {
    @JvmField
    val lock = Any()

    @JvmField
    val callbacks: MutableMap<RequestCallback, Any?> = LinkedHashMap()

    @JvmField
    var callback: ConnectivityManager.NetworkCallback? = null

    @JvmField
    var networkCallback: Any? = null

    @JvmField
    var registered = false
}

object NetworkTags {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}

class Logger private constructor() {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val logger = Logger()

        @JvmStatic
        fun get(): Logger = logger
    }
}

// Kind 17.

object Compat {
    /** The options the pending intent is sent with; nothing is added to them here. */
    @JvmStatic
    fun options(options: ActivityOptions): ActivityOptions = options
}

// Kind 18: a task launched in a scope.

interface TaskScope : CoroutineScope

object StartMode {
    @JvmField
    val UNDISPATCHED = CoroutineStart.UNDISPATCHED
}

/** A merged coroutine body whose mode picks the step; the library bodies read internals these copies lack. */
class Task(@JvmField val invokable: Invokable, @JvmField val completion: Continuation<Any?>?, @JvmField val mode: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("task mode $mode")
}

object Launcher {
    /** kotlinx's launch; mask bit 1 leaves the context and bit 2 the start mode at their defaults. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start) { block(this) }
}

// Kind 19: the text field's drag position, clamped to the line under the dragged handle.

enum class Handle { Cursor, SelectionStart, SelectionEnd }

class Offset(@JvmField val packedValue: Long)

class Anchor(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun equal(first: Long, second: Long): Boolean = first == second
    }
}

class Paragraph(@JvmField val text: String)

class FieldValue(@JvmField val selection: Long)

interface Bounds {
    fun lineForOffset(offset: Int): Int
    fun lineTop(line: Int): Float
    fun lineBottom(line: Int): Float
}

abstract class LineMetrics(@JvmField val bounds: Bounds) {
    abstract fun lineLeft(line: Int): Float
    abstract fun lineRight(line: Int): Float
}

abstract class TextLayout(@JvmField val metrics: LineMetrics) {
    abstract fun translate(position: Long): Long
}

class LayoutSource(@JvmField val text: Paragraph?)

abstract class TextLayoutHolder(@JvmField val source: LayoutSource) {
    abstract fun layoutResult(): TextLayout?
}

abstract class Editor(
    @JvmField val draggingHandle: State<Handle?>,
    @JvmField val layoutHolder: TextLayoutHolder?,
    @JvmField val offsetMapping: OffsetMapping,
) {
    abstract fun dragPosition(): Offset?
    abstract fun currentText(): Paragraph?
    abstract fun fieldValue(): FieldValue
}

// Kind 20: a cancellable and the receipt released after it.

interface Invokable {
    fun cancel(cause: CancellationException?)
}

class Receipt {
    companion object {
        /** The library body reads the pool these copies lack; the app never reaches it. */
        @JvmStatic
        fun release(receipt: Receipt): Unit = throw UnsupportedOperationException("release")
    }
}
