/*
 * A rectangle in layout coordinates (Compose's Rect).
 */
package unnamed

import androidx.compose.ui.geometry.Rect

typealias Bounds = Rect
