/*
 * The popup layer a popup's content is laid out in: whether it can place itself yet, and the
 * coordinates of the layout it is anchored to.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface LayerState {
    boolean getCanCalculatePosition();

    void updateParentLayoutCoordinates(LayoutCoordinates coordinates);
}
