/*
 * Window setup for edge-to-edge from SDK 30: content may draw into the display cutout.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class Impl30 extends Impl29 {
    @Override
    public void configureWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
