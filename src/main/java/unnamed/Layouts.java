/*
 * Layout parameters for the activity's content view.
 */
package unnamed;

import android.view.ViewGroup;

public final class Layouts {
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private Layouts() {
    }

    /** modifier with horizontal and vertical padding in dp. */
    public static androidx.compose.ui.Modifier padding(androidx.compose.ui.Modifier modifier, float horizontal, float vertical) {
        return UiBlocks.padding(modifier, horizontal, vertical);
    }

    /** foundation's Box; mask bit 2 leaves propagateMinConstraints at false. */
    public static void box(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment alignment, kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed, int mask) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, alignment, false, content, composer, changed, mask);
    }
}
