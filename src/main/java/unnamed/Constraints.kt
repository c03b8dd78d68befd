/*
 * The width a BoxWithConstraints gives its content, in dp; infinity when it is unbounded.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope

object Constraints {
    @JvmStatic
    fun maxWidthDp(scope: BoxScope): Float {
        val constraints = (scope as BoxWithConstraintsScope)
        return if (constraints.constraints.hasBoundedWidth) constraints.maxWidth.value else Float.POSITIVE_INFINITY
    }
}
