/*
 * Alignments the banner uses, from Compose's Alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class Alignments {
    public static final Alignment CENTER = Alignment.Companion.getCenter();
    public static final Alignment CENTER_START = Alignment.Companion.getCenterStart();
    public static final Alignment.Horizontal CENTER_HORIZONTALLY = Alignment.Companion.getCenterHorizontally();

    private Alignments() {
    }
}
