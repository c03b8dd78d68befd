/*
 * Optional callbacks for placement and remeasurement; the defaults are empty, so implementers
 * override only what they need.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public interface ColorTransformCallbacks extends DelegatableNode {
    default void onPlaced(ColorTransform colorTransform) {
    }

    default void onRemeasured(long size) {
    }
}
