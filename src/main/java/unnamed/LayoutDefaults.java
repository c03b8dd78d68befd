/*
 * Alignments the location row uses, from Compose's Alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class LayoutDefaults {
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    /** The traversal key AnimationHost visits nodes under. */
    public static final Object nodeKey = new Object();

    private LayoutDefaults() {
    }
}
