/*
 * Compose helpers for Java callers that cannot name the library's value-class methods.
 */
package unnamed

import androidx.compose.ui.graphics.Matrix

object SharedUtils {
    /** The layout node node sits in; these copied nodes sit in none and nothing reaches them. */
    @JvmStatic
    fun requireLayoutNode(node: unnamed.local.DelegatableNode): LayoutNodeInfo = throw UnsupportedOperationException("no layout node")

    /** Multiplies the 4x4 matrix [values] by [other] in place. */
    @JvmStatic
    fun multiplyMatrix(values: FloatArray, other: FloatArray) = Matrix(values).timesAssign(Matrix(other))
}
