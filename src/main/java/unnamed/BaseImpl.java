/*
 * Window setup for edge-to-edge below SDK 28: nothing beyond what the controller does.
 */
package unnamed;

import android.view.Window;

public class BaseImpl {
    public void configureWindow(Window window) {
    }
}
