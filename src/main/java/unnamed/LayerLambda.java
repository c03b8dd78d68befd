/*
 * Layout callback of a popup's content (kind 1): hands the content's placed coordinates to its
 * layer.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;

public final class LayerLambda implements Invokable {
    private final LayerState layer;
    private final byte kind;

    public LayerLambda(LayerState layer, byte kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        layer.updateParentLayoutCoordinates((LayoutCoordinates) value);
        return Unit.INSTANCE;
    }
}
