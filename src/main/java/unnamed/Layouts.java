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
}
