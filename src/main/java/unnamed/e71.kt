/*
 * A rectangle (left, top, right, bottom).
 */
package unnamed

import androidx.compose.ui.geometry.Rect

typealias e71 = Rect
