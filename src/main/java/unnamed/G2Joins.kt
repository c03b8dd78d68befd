/*
 * The short and descriptive names that the library copies of share g2 use, joined to the real
 * library types where the code means them, else written from their callers with only the members
 * they call.
 */
package unnamed

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.DisposableHandle

/** A prepared statement that a QueryFactory opens for its SQL. */
interface Dao

/** The repository a RepositoryHolder pairs with its own SharedOps. */
interface DataRepository

/** The two halves of an EffectPair. */
interface EffectSpec

interface EffectTarget

/** The value a q wraps. */
interface rr

/** A base that wraps one rr. */
open class q(@JvmField val value: rr)

/** A marker constant; its kind byte tells the markers apart. */
class t61(@JvmField val kind: Byte)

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

/** The Unit value, as the lambdas read it. */
class UnitValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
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
 * bounds. The companion holds every such view (Q0, also the lock) and the SystemProperties class
 * once it is looked up (N0).
 */
abstract class g4 {
    abstract fun getRoot(): View

    abstract fun getShowLayoutBounds(): Boolean

    abstract fun setShowLayoutBounds(show: Boolean)

    class Views {
        @JvmField
        var a: Array<Any?> = arrayOfNulls(16)

        @JvmField
        var b = 0
    }

    companion object {
        @JvmField
        var N0: Class<*>? = null

        @JvmField
        val Q0 = Views()

        /** Redraws root and every view below it. */
        @JvmStatic
        fun m(root: View) {
            root.invalidate()
            if (root is ViewGroup) for (i in 0 until root.childCount) m(root.getChildAt(i))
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
