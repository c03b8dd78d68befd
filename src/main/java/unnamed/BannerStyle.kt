/*
 * The look of the banner's text block: the shape of its focusable area.
 */
package unnamed

import androidx.compose.ui.graphics.Shape

class BannerStyle(@JvmField val shape: Shape)
