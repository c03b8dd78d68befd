/*
 * How an image fills its bounds (Compose's ContentScale).
 */
package unnamed;

import androidx.compose.ui.layout.ContentScale;

public final class ContentScaling {
    public static final ContentScale CROP = ContentScale.Companion.getCrop();

    private ContentScaling() {
    }
}
