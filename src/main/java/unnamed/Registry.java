/*
 * Holds one AndroidCanvas, created with the registry and never replaced.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas;

public final class Registry {
    public final AndroidCanvas canvas = new AndroidCanvas();
}
