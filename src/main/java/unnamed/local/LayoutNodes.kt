/*
 * The node classes LayoutDirectionNode extends and delegates to, written from its calls. They are
 * kept out of package unnamed because Compose UI's own DelegatableNode/DelegatingNode names would
 * be shadowed there, and package unnamed's ContentRenderer and NodeCallback have other shapes.
 */
package unnamed.local

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Density
import unnamed.ContentSource
import unnamed.LayoutContext
import unnamed.MeasureMode

/** A node that can be delegated to: whether it is attached, and the node it stands for. */
open class DelegatableNode {
    @JvmField
    var isAttached = false

    @JvmField
    var node: DelegatableNode = this
}

open class BaseNode : DelegatableNode()

/** A node that delegates to others, as Compose UI's DelegatingNode does. */
abstract class DelegatingNode : BaseNode() {
    @JvmField
    val delegates = ArrayList<DelegatableNode>()

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onStop() {}

    open fun shouldAutoInvalidate(): Boolean = true

    /** Adds node as a delegate, attached when this node is. */
    fun <T : DelegatableNode> delegate(node: T): T {
        delegates.add(node)
        node.node.isAttached = isAttached
        return node
    }

    /** Removes node as a delegate and detaches it. */
    fun undelegate(node: DelegatableNode) {
        delegates.remove(node)
        node.node.isAttached = false
    }
}

/** The node LayoutDirectionNode creates on first attach and keeps in step with its parameters. */
class ContentRenderer(
    @JvmField var source: ContentSource?,
    @JvmField var density: Density?,
    @JvmField var layoutContext: LayoutContext?,
    @JvmField var orientation: Orientation?,
    @JvmField var measureMode: MeasureMode?,
    @JvmField var clipContent: Boolean,
    @JvmField var isLeftToRight: Boolean,
) : DelegatableNode() {
    fun update(source: ContentSource?, density: Density?, layoutContext: LayoutContext?, orientation: Orientation?, measureMode: MeasureMode?, clipContent: Boolean, isLeftToRight: Boolean) {
        this.source = source
        this.density = density
        this.layoutContext = layoutContext
        this.orientation = orientation
        this.measureMode = measureMode
        this.clipContent = clipContent
        this.isLeftToRight = isLeftToRight
    }
}

/** A node's callback by kind (19: LayoutDirectionNode's read of its content); its body is not written here and the app never reaches it. */
class NodeCallback(@JvmField val node: Any?, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("node callback $kind")
}
