package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.MeasureResult;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import unnamed.local.ThreadSnapshot;

/**
 * Modifier node whose draw step runs block on a ReusableGraphicsLayerScope scope. When the scope's clip flag ends up true,
 * it passes the scope's shape to LayerClipping.clipToShape. measure reports the child's width and height as its size and
 * hands placement to a PlaceWithLayerTask built from the child and this node.
 */
public final class BlockGraphicsLayerModifier extends Modifier.Node implements LayerDrawNode, LayoutModifierNodeCopy {
    public Function1<Object, Object> block;
    @Override
    public final MeasureResult measure(MeasureScopeCopy scope, MeasurableCopy measurable, long constraints) {
        PlaceableCopy placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, MapsKt.emptyMap(), new PlaceWithLayerTask(placeable, this, (byte) 7));
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void draw(ContentDrawScope drawScope) {
        LayerNodeCoordinator coordinator = CoordinatorLookup.requireCoordinator(this, 2);
        androidx.compose.ui.graphics.Shape shape;
        boolean clip;
        if (coordinator.hasLayerShape) {
            androidx.compose.ui.graphics.Shape layerShape = coordinator.layerShape;
            clip = coordinator.isClipping;
            shape = layerShape;
        } else {
            // Reuses the shared layer scope and runs the block on it.
            ReusableGraphicsLayerScope layerScope = LayoutStatics.graphicsLayerScope;
            // LayoutStatics.graphicsLayerScope is one static scope shared by every node. It is created on first use and has
            // reset() called on it before each later use.
            if (layerScope == null) {
                layerScope = new ReusableGraphicsLayerScope();
                LayoutStatics.graphicsLayerScope = layerScope;
            } else {
                layerScope.reset();
            }
            // graphicsDensity and size are filled from the node's LayerNodeCoordinator before block receives the scope.
            layerScope.graphicsDensity = coordinator.layoutNode.density;
            layerScope.size = BackgroundAndSize.toSize(coordinator.size);
            // The previous snapshot from SpacerAndSnapshots.currentThreadSnapshot() and the one from SpacerAndSnapshots.makeCurrentNonObservable are both passed to SpacerAndSnapshots.restoreNonObservable
            // on the normal path and on the throwing path, so that call is made even when block
            // throws.
            ThreadSnapshot previousSnapshot = SpacerAndSnapshots.currentThreadSnapshot();
            Function1<Object, Object> readObserver = previousSnapshot != null ? previousSnapshot.readObserver() : null;
            ThreadSnapshot currentSnapshot = SpacerAndSnapshots.makeCurrentNonObservable(previousSnapshot);
            try {
                this.block.invoke(layerScope);
                SpacerAndSnapshots.restoreNonObservable(previousSnapshot, currentSnapshot, readObserver);
                shape = layerScope.shape;
                clip = layerScope.clip;
            } catch (Throwable error) {
                SpacerAndSnapshots.restoreNonObservable(previousSnapshot, currentSnapshot, readObserver);
                throw error;
            }
        }
        if (clip) {
            LayerClipping.clipToShape(drawScope, shape);
        }
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ")";
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }
}
