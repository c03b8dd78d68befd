/*
 * Under the LayoutBoundsView.composeViews lock, walks every LayoutBoundsView view held there and passes roots to LayoutBoundsView.invalidateDescendants.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsRefresher implements Runnable {
    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        synchronized (LayoutBoundsView.composeViews) {
            Object[] views = LayoutBoundsView.composeViews.content;
            int count = LayoutBoundsView.composeViews.size;
            int index = 0;
            // From SDK 30 every root is passed on. Earlier, each view's showLayoutBounds is reset
            // from LayoutStatics.isShowingLayoutBounds(), and its root is passed only when the value changed.
            if (sdkInt >= Build.VERSION_CODES.R) {
                for (int k = 0; k < count; k++) {
                    LayoutBoundsView.invalidateDescendants(((LayoutBoundsView) views[k]).getRoot());
                }
            } else {
                while (index < count) {
                    LayoutBoundsView view = (LayoutBoundsView) views[index];
                    boolean showLayoutBounds = view.getShowLayoutBounds();
                    view.setShowLayoutBounds(LayoutStatics.isShowingLayoutBounds());
                    if (showLayoutBounds != view.getShowLayoutBounds()) {
                        LayoutBoundsView.invalidateDescendants(view.getRoot());
                    }
                    index++;
                }
            }
        }
    }
}
