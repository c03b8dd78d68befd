/*
 * Alignments the layouts use, from Compose's Alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class AlignmentHolder {
    public static final Alignment.Horizontal CENTER_HORIZONTALLY = Alignment.Companion.getCenterHorizontally();

    private AlignmentHolder() {
    }
}
