/*
 * The copied views' container view (a ViewGroup), which ViewAction's non-zero action casts to.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout

open class ContainerView(context: Context) : FrameLayout(context)
