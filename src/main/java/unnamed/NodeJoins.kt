/*
 * Names the copied modifier nodes extend and call (AnimationHost, ScrollContainerNode,
 * LayoutDirectionNode, BlockGraphicsLayerModifier): Compose UI's Modifier.Node, or types with only
 * the members their callers use. Nothing in the app reaches these nodes.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/** A modifier node (Compose UI's Modifier.Node) whose onAttach the copied nodes override. */
abstract class NodeBase : Modifier.Node()

/** A node told of an event about it. */
interface NodeListener {
    fun onEvent(notification: NodeEvent)
}

/** The event a NodeListener is told of. */
interface NodeEvent

/**
 * What AnimationHost does with each node it visits, by kind (11 on an event, 12 on attach); the
 * kinds' bodies are not written here and nothing reaches them.
 */
class NodeAction(@JvmField val kind: Byte) : (TraversableNode) -> TraverseDescendantsAction {
    override fun invoke(node: TraversableNode): TraverseDescendantsAction = throw UnsupportedOperationException("node action $kind")
}

// ScrollContainerNode: a scroll container's layout and semantics node.

/** A modifier node (Compose UI's Modifier.Node) for the copied layout nodes. */
abstract class ModifierNodeBase : Modifier.Node()

/** A measure scope's intrinsic-size side. */
interface IntrinsicScope

/** A measure scope: layout reports the size with its alignment lines and placement. */
interface LayoutScope : IntrinsicScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Invokable): LayoutResult
}

/** A measured child: its width and height. */
open class ChildPlacement(@JvmField val width: Int, @JvmField val height: Int)

/** A child to measure under packed constraints, and its intrinsic sizes. */
interface MeasureTarget {
    fun measure(constraints: Long): ChildPlacement

    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int
}

/** A layout node: measure and its four intrinsic sizes. */
interface MeasuringNode {
    fun measure(scope: LayoutScope, child: MeasureTarget, constraints: Long): LayoutResult

    fun minIntrinsicWidth(scope: IntrinsicScope, child: MeasureTarget, height: Int): Int

    fun minIntrinsicHeight(scope: IntrinsicScope, child: MeasureTarget, width: Int): Int

    fun maxIntrinsicWidth(scope: IntrinsicScope, child: MeasureTarget, height: Int): Int

    fun maxIntrinsicHeight(scope: IntrinsicScope, child: MeasureTarget, width: Int): Int
}

/** The scroll axes (Compose's Orientation). */
object Axis {
    @JvmField
    val Vertical = androidx.compose.foundation.gestures.Orientation.Vertical

    @JvmField
    val Horizontal = androidx.compose.foundation.gestures.Orientation.Horizontal
}

object ScrollChecks {
    /** Fails when the constraints are infinite along the scroll axis (foundation's check). */
    @JvmStatic
    fun checkConstraints(constraints: Long, axis: androidx.compose.foundation.gestures.Orientation) =
        androidx.compose.foundation.checkScrollableContainerConstraints(androidx.compose.ui.unit.Constraints(constraints), axis)
}

/** Packed constraints (Compose's Constraints) read and copied. */
object ConstraintUtils {
    @JvmStatic
    fun maxWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxWidth

    @JvmStatic
    fun maxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight

    /** Constraints.copy; mask bits 1, 2, 4, 8 keep the min width, max width, min height, max height. */
    @JvmStatic
    @JvmName("copyWith")
    fun copyWith(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): androidx.compose.ui.unit.Constraints {
        val c = androidx.compose.ui.unit.Constraints(constraints)
        return c.copy(
            if (mask and 1 != 0) c.minWidth else minWidth,
            if (mask and 2 != 0) c.maxWidth else maxWidth,
            if (mask and 4 != 0) c.minHeight else minHeight,
            if (mask and 8 != 0) c.maxHeight else maxHeight,
        )
    }
}

/** An int held in Compose state. */
class IntState {
    private val state = androidx.compose.runtime.mutableIntStateOf(0)

    fun get(): Int = state.intValue

    fun set(value: Int) {
        state.intValue = value
    }
}

/** A scroll state: position, its maximum, the viewport and the content size. */
class MeasureState {
    @JvmField val value = IntState()
    @JvmField val maxValue = IntState()
    @JvmField val viewportSize = IntState()
    @JvmField val contentSize = IntState()
}

/** No alignment lines. */
object AlignmentMaps {
    @JvmField
    val EMPTY: Map<Any?, Any?> = emptyMap()
}

/**
 * The placement of a measured child by kind (1: a scroll container's, offset by overflow); its
 * body is not written here and nothing reaches it.
 */
class PlaceChildTask(@JvmField val kind: Byte, @JvmField val overflow: Int, @JvmField val node: Any?, @JvmField val placeable: ChildPlacement) : Invokable {
    override fun call(value: Any?): Any? = throw UnsupportedOperationException("placement $kind")
}

/** A semantics property's key. */
class SemanticsKey(@JvmField val name: String)

object SemanticsKeys {
    @JvmField val GROUP_FLAG = SemanticsKey("IsTraversalGroup")
    @JvmField val VERTICAL_RANGE = SemanticsKey("VerticalScrollAxisRange")
    @JvmField val HORIZONTAL_RANGE = SemanticsKey("HorizontalScrollAxisRange")
}

/** A delegated property's reference, as the copied nodes keep them. */
interface PropertyRef

object SemanticsSlots {
    @JvmField
    val properties: Array<PropertyRef> = emptyArray()
}

/** Where a node writes its semantics properties. */
interface SemanticsBuilder {
    fun put(key: SemanticsKey, value: Any?)
}

/** A node that writes semantics properties. */
interface SemanticsContributor {
    fun applySemantics(builder: SemanticsBuilder)
}

/** A scroll axis's range: the position and its maximum, read when asked. */
class AxisRange(@JvmField val value: () -> Float, @JvmField val maxValue: () -> Float)

/** Reads a scroll container's position (kind 0) or its maximum (kind 1). */
class ScrollValueGetter(private val node: ScrollContainerNode, private val kind: Byte) : () -> Float {
    override fun invoke(): Float = (if (kind == 0.toByte()) node.measureState.value else node.measureState.maxValue).get().toFloat()
}

// LayoutDirectionNode: a node choosing its content by layout direction.

/** A node that reads composition locals. */
interface LocalConsumerNode

/** A node told when the reads it observed change. */
interface ObserverNode {
    fun onObservedReadsChanged()
}

/** The composition local value LayoutDirectionNode reads its right-to-left content from. */
interface ContentFactory

/** Content a node delegates to, with its node. */
class ContentSource(@JvmField val node: unnamed.local.DelegatableNode)

/** Layout parameters LayoutDirectionNode hands to its renderer. */
interface LayoutContext

interface MeasureMode

object LocalKeys {
    /** The key LayoutDirectionNode reads its content factory under. */
    @JvmField
    val contentFactory = Any()
}

/** The layout node a node sits in: its layout direction. */
class LayoutNodeInfo(@JvmField val layoutDirection: androidx.compose.ui.unit.LayoutDirection)

// BlockGraphicsLayerModifier: a layout and draw node running a layer block.

/** A draw node: draws into a scope, and says whether it is opaque and takes input. */
interface LayerDrawNode {
    fun draw(scope: ContentDrawScope)

    fun isOpaque(): Boolean

    fun isInteractive(): Boolean
}

/** The layout node a coordinator sits in: its density. */
class LayerOwner(@JvmField val density: androidx.compose.ui.unit.Density)

/**
 * A node's coordinator as the layer block reads it: hasLayerShape tells whether a layer's shape and
 * clip are already set (layerShape, isClipping); layoutNode is its layout node, size its size
 * (packed IntSize).
 */
class LayerNodeCoordinator(@JvmField val layoutNode: LayerOwner, @JvmField val size: Long) {
    @JvmField var hasLayerShape = false
    @JvmField var layerShape: androidx.compose.ui.graphics.Shape? = null
    @JvmField var isClipping = false
}

/** The scope a layer block fills: its density, size (packed Size), shape and clip. */
class ReusableGraphicsLayerScope {
    @JvmField var graphicsDensity: androidx.compose.ui.unit.Density? = null
    @JvmField var size = 0L
    @JvmField var shape: androidx.compose.ui.graphics.Shape? = null
    @JvmField var clip = false

    /** Resets the scope for its next use. */
    fun reset() {
        graphicsDensity = null
        size = 0L
        shape = null
        clip = false
    }
}

object CoordinatorLookup {
    /** The coordinator of node for a node kind; these copied nodes sit in no layout tree and nothing reaches them. */
    @JvmStatic
    fun requireCoordinator(node: Any, kind: Int): LayerNodeCoordinator = throw UnsupportedOperationException("no coordinator")
}

object LayerClipping {
    /** Clips the drawing to shape; nothing reaches it and its body is not written here. */
    @JvmStatic
    fun clipToShape(scope: ContentDrawScope, shape: androidx.compose.ui.graphics.Shape?): Unit = throw UnsupportedOperationException("clip to shape")
}

/** A measured child's placement by kind (7: a layer node's); nothing places it. */
class PlaceWithLayerTask(@JvmField val placeable: PlaceableCopy, @JvmField val node: Any?, @JvmField val kind: Byte)
