/*
 * Sets a view's pointer icon from an i31. An m7 supplies its own system type b; anything else gets
 * system type 1000.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyPointerIcon(View view, i31 icon) {
        PointerIcon pointerIcon;
        Context context = view.getContext();
        if (icon instanceof m7) {
            pointerIcon = PointerIcon.getSystemIcon(context, ((m7) icon).b);
        } else {
            pointerIcon = PointerIcon.getSystemIcon(context, 1000);
        }
        // The icon is set only when ie0.t says it differs from the view's current one.
        if (!ie0.t(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }
}
