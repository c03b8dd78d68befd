/*
 * The names that the library copies use: the real library types where the code means them, else
 * types with only the members their callers use.
 */
package unnamed

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

/** A prepared statement that a QueryFactory opens for its SQL. */
interface Dao

/** The repository a RepositoryHolder pairs with its own SharedOps. */
interface DataRepository

/** The two halves of an EffectPair. */
interface EffectSpec

interface EffectTarget

/** The value a FlowWrapperBase wraps. */
interface FlowWrapperValue

/** A base that wraps one FlowWrapperValue. */
open class FlowWrapperBase(@JvmField val value: FlowWrapperValue)

/** A marker constant; its kind byte tells the markers apart. */
class FlowWrapperMarker(@JvmField val kind: Byte)

/** A handle whose dispose cancels what it stands for (the coroutine library's DisposableHandle). */
interface CancelHandle : DisposableHandle

/** A waiter held by a queued value. */
interface WaitNode

/**
 * A queue whose values sit in a ring buffer at absolute indices: headIndex is the oldest index
 * still held, cleanup drops cleared slots at its tail.
 */
abstract class TicketQueue {
    @JvmField
    var buffer: Array<Any?> = arrayOfNulls(0)

    abstract fun headIndex(): Long

    abstract fun cleanup()
}

/** Slot access of a TicketQueue's buffer, whose length is a power of two. */
object QueueSlots {
    /** The value of a cleared slot. */
    @JvmField
    val EMPTY = Any()

    @JvmStatic
    fun set(buffer: Array<Any?>, index: Long, value: Any?) {
        buffer[index.toInt() and buffer.size - 1] = value
    }
}

/** Compose UI's TraversableNode, under the name the traversal callbacks cast to. */
interface TraversableNode : androidx.compose.ui.node.TraversableNode

/** What a traversal callback tells the traversal to do next. */
object TraverseAction {
    @JvmField
    val SkipSubtreeAndContinueTraversal = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
}

/** The state one StateNode holds for itself and hands to the nodes below it. */
interface NodeState

/** A traversable modifier node with its own state and the state inherited from above. */
abstract class StateNode : androidx.compose.ui.Modifier.Node(), TraversableNode {
    @JvmField
    var ownState: NodeState? = null

    @JvmField
    var inheritedState: NodeState? = null

    abstract fun onInheritedStateChanged()
}

/** The owner of a frame's timing state. */
interface FrameOwner {
    fun getState(): State

    class State {
        @JvmField
        var running = false

        @JvmField
        var startFrameTimeNanos = 0L

        @JvmField
        var endFrameTimeNanos = 0L
    }
}

/** Holds the callback that receives a frame's timing state, when one is set. */
class CallbackSource {
    @JvmField
    val holder = AtomicReference<Invokable?>()
}

/** Operands of a DrawSink's calls. */
interface DrawSource

interface PaintHandle

interface TextLayoutHandle

/** A rectangle given by its four edges (the platform's RectF). */
open class RectBounds : RectF()

/**
 * A compose view as the layout-bounds refresher walks them: its root and whether it shows layout
 * bounds. The companion holds every such view (composeViews, also the lock) and the SystemProperties
 * class once it is looked up (systemPropertiesClass).
 */
abstract class LayoutBoundsView {
    abstract fun getRoot(): View

    abstract fun getShowLayoutBounds(): Boolean

    abstract fun setShowLayoutBounds(show: Boolean)

    class Views {
        @JvmField
        var content: Array<Any?> = arrayOfNulls(16)

        @JvmField
        var size = 0
    }

    companion object {
        @JvmField
        var systemPropertiesClass: Class<*>? = null

        @JvmField
        val composeViews = Views()

        /** Redraws root and every view below it. */
        @JvmStatic
        fun invalidateDescendants(root: View) {
            root.invalidate()
            if (root is ViewGroup) for (i in 0 until root.childCount) invalidateDescendants(root.getChildAt(i))
        }
    }
}

/** One entry of an EntryChain: a key, its value and the entries on either side. */
class ChainNode(override val key: Any?, override val value: Any?) : Map.Entry<Any?, Any?> {
    @JvmField
    var next: ChainNode? = null

    @JvmField
    var previous: ChainNode? = null

    override fun equals(other: Any?): Boolean =
        other === this || other is ChainNode && key == other.key && value == other.value

    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    override fun toString(): String = "$key=$value"
}

/** Walks an EntryChain from start to end: kind 0 along next, any other kind along previous. */
class ChainIterator(start: ChainNode?, private val end: ChainNode?, private val kind: Byte) : Iterator<Any?> {
    private var upcoming = start

    override fun hasNext(): Boolean = upcoming != null

    override fun next(): Any? {
        val current = upcoming ?: throw NoSuchElementException()
        upcoming = if (current === end) null else if (kind.toInt() == 0) current.next else current.previous
        return current
    }
}

/** The slots of a hashed set whose metadata packs one control byte per slot, eight to a Long. */
class Table(@JvmField val set: Slots) {
    class Slots(@JvmField val metadata: LongArray, @JvmField val elements: Array<Any?>)
}

/** An iteration's position: the slot index of the element last yielded. */
class Cursor {
    @JvmField
    var current = -1
}

/** The marker of a holder that has no value yet. */
object NullSentinel

/** The flow that distinct collectors filter. */
interface DistinctFlow

/** A source of a value computed from an amount, as the offset cache adds them up. */
interface OffsetProvider {
    suspend fun compute(value: Float): Any?
}

/** An entry that an item walk dispatches on by its ordinal. */
interface FlowZipperEntry {
    val ordinal: Int
}

/** The receiver an item walk passes on. */
interface FlowZipperReceiver

/** The target of an item walk: onOrdinalOne and onOrdinalTwo, each a suspending call in continuation-passing form. */
interface FlowZipperTarget {
    fun onOrdinalOne(receiver: FlowZipperReceiver, position: Int, completion: Continuation<Any?>): Any?

    fun onOrdinalTwo(receiver: FlowZipperReceiver, position: Int, completion: Continuation<Any?>): Any?
}

/**
 * Compose UI's Density as the copied code calls it: densityValue is the density, fontScaleValue the
 * font scale, and the conversions are named by what they convert (floatToDp and floatToSp take px,
 * intToDp Int px, textUnitToPx and textUnitToDp a TextUnit, dpSizeToSize a DpSize and sizeToDpSize
 * a Size).
 */
interface PackedDensity : androidx.compose.ui.unit.Density {
    fun densityValue(): Float

    fun fontScaleValue(): Float

    override val density: Float
        get() = densityValue()

    override val fontScale: Float
        get() = fontScaleValue()

    fun textUnitToPx(value: Long): Float

    fun dpRoundToPx(value: Float): Int

    fun dpSizeToSize(value: Long): Long

    fun textUnitToDp(value: Long): Float

    fun dpToSp(value: Float): Long

    fun intToDp(value: Int): Float

    fun floatToSp(value: Float): Long

    fun floatToDp(value: Float): Float

    fun sizeToDpSize(value: Long): Long

    fun dpToPx(value: Float): Float
}

/** Whether the gate's lock is held, that is whether a waiter would wait. */
fun kotlinx.coroutines.sync.Mutex.isPending(): Boolean = isLocked

/** Opens the gate, releasing its lock. */
fun kotlinx.coroutines.sync.Mutex.resume(value: Any?) = unlock(value)

/** Waits until the gate is open and closes it again, taking its lock. */
suspend fun kotlinx.coroutines.sync.Mutex.await() = lock()

/** receiveCatching() for completion: COROUTINE_SUSPENDED, or the ChannelResult (read by ChannelResults.getOrNull). */
fun Channel<Any?>.receiveCatching(completion: Continuation<Any?>): Any? = suspend { receiveCatching() }.startCoroutineUninterceptedOrReturn(completion)

/** A named marker value. */
class MarkerSymbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}

object NullSurrogates {
    /** The marker of a slot that has no value yet. */
    @JvmField
    val UNINITIALIZED = MarkerSymbol("UNINITIALIZED")
}

/**
 * The producer a flow combination launches for flows[index]: sends each value of that flow to
 * channel as (index, value) and yields; the last producer to finish closes the channel.
 */
class CombineProducer(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val nonClosed: AtomicInteger,
    private val channel: Channel<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend {
            try {
                flows[index].collect { value ->
                    channel.send(IndexedValue(index, value))
                    yield()
                }
            } finally {
                if (nonClosed.decrementAndGet() == 0) channel.close()
            }
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

/** Compose's Saver (save a value in a scope, restore it), under the name the saver keys take. */
interface ValueSaver : androidx.compose.runtime.saveable.Saver<Any?, Any>

/** Compose's SaverScope, under the name the saver keys take. */
interface SaveScope : androidx.compose.runtime.saveable.SaverScope

/** A saver that saves and restores through its two functions, for values that are never null. */
class NonNullSaver(@JvmField val save: Any?, @JvmField val restore: Any?)

/** The save and restore functions of the text saver keys; the kind byte picks which value each handles. */
class SaveFunction(@JvmField val kind: Byte)

class RestoreFunction(@JvmField val kind: Byte)

class SharedSaveFunction(@JvmField val kind: Byte)

class SharedRestoreFunction(@JvmField val kind: Byte)

object DefaultSaveFunction

object DefaultRestoreFunction

/** An intrinsic measure scope, as the intrinsic size queries receive it. */
interface IntrinsicQueryScope

/** A scope that knows its layout direction. */
interface LayoutDirectionScope {
    fun getLayoutDirection(): LayoutDirection
}

/** A placement that places its placeable at the origin; the kind byte picks how. */
class OriginPlacement(@JvmField val placeable: PlaceableCopy, @JvmField val kind: Byte)

object ArgumentChecks {
    /** Fails a precondition with message. */
    @JvmStatic
    fun raise(message: String) {
        throw IllegalArgumentException(message)
    }
}

/** Reads of packed constraints (Compose's Constraints). */
object ConstraintsReads {
    @JvmStatic
    @JvmName("maxHeight")
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight
}

/** Packed constraints made and combined (Compose's Constraints). */
object ConstraintsOps {

    /** other kept within constraints. */
    @JvmStatic
    @JvmName("constrain")
    fun constrain(constraints: Constraints, other: Constraints): Constraints = constraints.constrain(other)
}

/**
 * A placement scope as the copied layouts place with it (a Density, as Compose's is): place places a
 * child at (x, y), placeRelative places it mirrored in a right-to-left layout.
 */
abstract class LayoutPlacementScope : androidx.compose.ui.unit.Density {
    abstract fun place(placeable: PlaceableCopy, x: Int, y: Int)

    abstract fun placeRelative(placeable: PlaceableCopy, x: Int, y: Int)

    companion object {
        @JvmStatic
        fun place(scope: LayoutPlacementScope, placeable: PlaceableCopy, x: Int, y: Int) = scope.place(placeable, x, y)

        @JvmStatic
        fun placeRelative(scope: LayoutPlacementScope, placeable: PlaceableCopy, x: Int, y: Int) = scope.placeRelative(placeable, x, y)
    }
}

/** A derived state whose calculation records the states it reads. */
interface DerivedSnapshotState

/** The nesting level of the derived-state calculations running. */
class NestedCalculationLevel {
    @JvmField
    var level = 0
}

/** A map from state objects to the lowest nesting level each was read at: findKeyIndex finds a key's index in values, setLevel sets a key's level. */
abstract class ReadLevelMap {
    @JvmField
    var values = IntArray(0)

    abstract fun findKeyIndex(key: Any?): Int

    abstract fun setLevel(value: Int, key: Any?)
}

/** A state object (Compose's StateObject), as a derived state's reads are recorded for it. */
interface StateObjectImpl : androidx.compose.runtime.snapshots.StateObject

/** A scroller's offset, read as floatValue. */
interface FloatValue {
    fun floatValue(): Float
}

/**
 * The scroll position of a single-line text field: offset is its offset; update(orientation, cursor,
 * container, field) keeps the cursor in view after a layout.
 */
abstract class TextFieldScrollerPosition {
    @JvmField
    var offset: FloatValue? = null

    abstract fun update(orientation: androidx.compose.foundation.gestures.Orientation, cursor: androidx.compose.ui.geometry.Rect, containerSize: Int, textFieldSize: Int)
}

/** A scrolling text field's layout data: its scroller position, cursor offset, transformed text and layout-result source. */
class HorizontalScrollLayoutModifier(@JvmField val scrollerPosition: TextFieldScrollerPosition, @JvmField val cursorOffset: Int, @JvmField val transformedText: TransformedText, @JvmField val textLayoutResultProvider: () -> Any?)

/** A row's or column's placing rules: verticalAlignment aligns a child across the main axis. */
class RowMeasurePolicy(@JvmField val verticalAlignment: CrossAlignment)

/** An alignment across the main axis: align gives the offset of an item of size within space. */
interface CrossAlignment {
    fun align(size: Int, space: Int): Int
}

/** A row's or column's child data: crossAxisAlignment is the child's own cross-axis alignment, if it has one. */
class RowColumnParentData {
    @JvmField
    var crossAxisAlignment: CrossAxisAlignment? = null
}

/** Where measured items are placed: place puts item at (x, y). */
abstract class PlacementContext {
    abstract fun place(item: MeasuredItem, x: Int, y: Int)

    companion object {
        @JvmStatic
        fun place(context: PlacementContext, item: MeasuredItem, x: Int, y: Int) = context.place(item, x, y)
    }
}

/** A drawing path (the platform's Path it wraps). */
class PathWrapper(@JvmField val path: android.graphics.Path)

/** A laid-out text's platform Layout, with the padding above its first line. */
class TextLayoutInfo(@JvmField val layout: android.text.Layout, @JvmField val topPadding: Int)

/** One paragraph of a laid-out text: its characters and their layout. */
class TextParagraph(@JvmField val text: CharSequence, @JvmField val textLayout: TextLayoutInfo)

/** A paragraph within a whole text: the paragraph, its top, and toLocalIndex, a whole-text index as one in the paragraph. */
abstract class ParagraphEntry(@JvmField val paragraph: TextParagraph, @JvmField val top: Float) {
    abstract fun toLocalIndex(index: Int): Int
}

object ArgumentErrors {
    /** Fails an argument check with message. */
    @JvmStatic
    fun raise(message: String) {
        throw IllegalArgumentException(message)
    }
}

object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}

/** An activity that owns a lifecycle (androidx's LifecycleOwner). */
interface LifecycleHost : androidx.lifecycle.LifecycleOwner

/** androidx's LifecycleRegistry for owner; checkThread fails off the main thread when enforceMainThread, moveTo sets the state. */
open class LifecycleStateRegistry(owner: androidx.lifecycle.LifecycleOwner, private val enforceMainThread: Boolean) :
    androidx.lifecycle.LifecycleRegistry(owner) {
    fun checkThread(methodName: String) {
        check(!enforceMainThread || android.os.Looper.getMainLooper().thread === Thread.currentThread()) {
            "Method $methodName must be called on the main thread"
        }
    }

    fun moveTo(state: androidx.lifecycle.Lifecycle.State) {
        currentState = state
    }
}

/** The lifecycle states (androidx's Lifecycle.State) the copies name. */
object LifecycleState {
    @JvmField
    val CREATED = androidx.lifecycle.Lifecycle.State.CREATED

    @JvmField
    val STARTED = androidx.lifecycle.Lifecycle.State.STARTED
}

/** Flags of the lifecycle injection; none are set. */
object InjectorState {
    @JvmField
    var flags = 0
}

object LifecycleInjector {
    /** Reports the activity's lifecycle events to its lifecycle (androidx's ReportFragment). */
    @JvmStatic
    fun inject(activity: android.app.Activity) = androidx.lifecycle.ReportFragment.injectIfNeededIn(activity)
}

/**
 * Before SDK 28, the unhandled-key handling of one decor view: the views registered for unhandled
 * keys (roots, shared), their ancestors, the views that took a key per key code, and the last key
 * event. findUnhandledTarget walks the ancestors from root, deepest and last child first, to the
 * first view whose unhandled-key listeners take that event.
 */
class UnhandledKeyManager {
    @JvmField
    var ancestors: java.util.WeakHashMap<View, Boolean>? = null

    @JvmField
    var pendingViews: android.util.SparseArray<java.lang.ref.WeakReference<View>>? = null

    @JvmField
    var lastKeyEvent: java.lang.ref.WeakReference<android.view.KeyEvent>? = null

    fun findUnhandledTarget(root: View): View? {
        val event = lastKeyEvent?.get() ?: return null
        if (ancestors?.containsKey(root) != true) return null
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) findUnhandledTarget(root.getChildAt(i))?.let { return it }
        }
        val listeners = root.getTag(com.raldeza.tv.R.id.tag_unhandled_key_listeners) as? List<*> ?: return null
        for (i in listeners.indices.reversed()) {
            if ((listeners[i] as androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(root, event)) return root
        }
        return null
    }

    companion object {
        @JvmField
        val roots = ArrayList<java.lang.ref.WeakReference<View>>()
    }
}
