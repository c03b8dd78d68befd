/*
 * A box child's own alignment, from its parent data.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class BoxChildData {
    public final Alignment alignment;

    public BoxChildData(Alignment alignment) {
        this.alignment = alignment;
    }
}
