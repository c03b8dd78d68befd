/*
 * Line lookups on a platform Layout, handed on to Compose UI text's own helpers.
 */
package unnamed;

import android.text.Layout;

import androidx.compose.ui.text.android.LayoutCompat_androidKt;

public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    /** The line of offset; at a line break, upstream picks the line that ends there. */
    public static int lineForOffset(Layout layout, int offset, boolean upstream) {
        return LayoutCompat_androidKt.getLineForOffset(layout, offset, upstream);
    }
}
