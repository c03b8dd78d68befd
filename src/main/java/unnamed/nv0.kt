/*
 * The offset mapping between a text and its visual transformation; k maps an original offset.
 */
package unnamed

import androidx.compose.ui.text.input.OffsetMapping

typealias nv0 = OffsetMapping

fun nv0.k(offset: Int): Int = originalToTransformed(offset)
