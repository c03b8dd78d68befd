/*
 * Under the g4.composeViews lock, walks every g4 view held there and passes roots to g4.invalidateDescendants.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsRefresher implements Runnable {
    @Override
    public final void run() {
        int i = Build.VERSION.SDK_INT;
        Class cls = g4.systemPropertiesClass;
        synchronized (g4.composeViews) {
            Object[] views = g4.composeViews.content;
            int count = g4.composeViews.size;
            int index = 0;
            // From SDK 30 every root is passed on. Earlier, each view's showLayoutBounds is reset
            // from ag0.isShowingLayoutBounds(), and its root is passed only when the value changed.
            if (i >= 30) {
                for (int k = 0; k < count; k++) {
                    g4.invalidateDescendants(((g4) views[k]).getRoot());
                }
            } else {
                while (index < count) {
                    g4 view = (g4) views[index];
                    boolean showLayoutBounds = view.getShowLayoutBounds();
                    view.setShowLayoutBounds(ag0.isShowingLayoutBounds());
                    if (showLayoutBounds != view.getShowLayoutBounds()) {
                        g4.invalidateDescendants(view.getRoot());
                    }
                    index++;
                }
            }
        }
    }
}
