/*
 * Sets a view's pointer icon from a Compose PointerIcon. An AndroidPointerIconType supplies its own system type; anything else gets
 * system type 1000.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

import androidx.compose.ui.input.pointer.AndroidPointerIconType;
import kotlin.jvm.internal.Intrinsics;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyPointerIcon(View view, androidx.compose.ui.input.pointer.PointerIcon icon) {
        PointerIcon pointerIcon;
        Context context = view.getContext();
        if (icon instanceof AndroidPointerIconType) {
            pointerIcon = PointerIcon.getSystemIcon(context, ((AndroidPointerIconType) icon).getType());
        } else {
            pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        // The icon is set only when Intrinsics.areEqual says it differs from the view's current one.
        if (!Intrinsics.areEqual(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }
}
