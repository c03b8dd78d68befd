/*
 * Names the copied modifier nodes of share h3 extend and call (AnimationHost, ScrollContainerNode,
 * LayoutDirectionNode, BlockGraphicsLayerModifier), joined to Compose UI's Modifier.Node or written
 * from their callers with only the members called. No app job reaches these nodes.
 */
package unnamed

import androidx.compose.ui.Modifier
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
 * kinds' bodies are not in the first commit and no job reaches them.
 */
class NodeAction(@JvmField val kind: Byte) : (TraversableNode) -> TraverseDescendantsAction {
    override fun invoke(node: TraversableNode): TraverseDescendantsAction = throw UnsupportedOperationException("node action $kind")
}
