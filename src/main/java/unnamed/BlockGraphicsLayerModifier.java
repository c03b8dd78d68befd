package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.MeasureResult;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import unnamed.local.ThreadSnapshot;

/**
 * Modifier node whose draw step runs block on a ReusableGraphicsLayerScope scope. When the scope's o flag ends up true,
 * it passes the scope's n shape to LayerClipping.clipToShape. measure reports the child's e and f as its size and
 * hands placement to a PlaceWithLayerTask built from the child and this node.
 */
public final class BlockGraphicsLayerModifier extends Modifier.Node implements LayerDrawNode, LayoutModifierNodeCopy {
    public Function1<Object, Object> block;
    @Override
    public final MeasureResult measure(MeasureScopeCopy bp0Var, MeasurableCopy uo0Var, long j) {
        PlaceableCopy x11VarE = uo0Var.measure(j);
        return bp0Var.layout(x11VarE.width, x11VarE.height, MapsKt.emptyMap(), new PlaceWithLayerTask(x11VarE, this, (byte) 7));
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void draw(ContentDrawScope ef1Var) {
        LayerNodeCoordinator st0VarT0 = CoordinatorLookup.requireCoordinator(this, 2);
        androidx.compose.ui.graphics.Shape vg1VarAJ0;
        boolean zAJ0;
        if (st0VarT0.hasLayerShape) {
            androidx.compose.ui.graphics.Shape layerShape = st0VarT0.layerShape;
            zAJ0 = st0VarT0.isClipping;
            vg1VarAJ0 = layerShape;
        } else {
            // Reuses the shared layer scope and runs the block on it.
            ReusableGraphicsLayerScope layerScope = LayoutStatics.graphicsLayerScope;
            // LayoutStatics.graphicsLayerScope is one static scope shared by every node. It is created on first use and has
            // a() called on it before each later use.
            if (layerScope == null) {
                layerScope = new ReusableGraphicsLayerScope();
                LayoutStatics.graphicsLayerScope = layerScope;
            } else {
                layerScope.reset();
            }
            layerScope.getClass();
            // q and p are filled from the node's LayerNodeCoordinator before block receives the scope.
            layerScope.graphicsDensity = st0VarT0.layoutNode.density;
            layerScope.size = BackgroundAndSize.toSize(st0VarT0.size);
            // The previous snapshot from SpacerAndSnapshots.currentThreadSnapshot() and the one from SpacerAndSnapshots.makeCurrentNonObservable are both passed to SpacerAndSnapshots.restoreNonObservable
            // on the normal path and on the throwing path, so that call is made even when block
            // throws.
            ThreadSnapshot previousSnapshot = SpacerAndSnapshots.currentThreadSnapshot();
            Function1<Object, Object> h70VarE = previousSnapshot != null ? previousSnapshot.readObserver() : null;
            ThreadSnapshot currentSnapshot = SpacerAndSnapshots.makeCurrentNonObservable(previousSnapshot);
            try {
                this.block.invoke(layerScope);
                SpacerAndSnapshots.restoreNonObservable(previousSnapshot, currentSnapshot, h70VarE);
                vg1VarAJ0 = layerScope.shape;
                zAJ0 = layerScope.clip;
            } catch (Throwable th) {
                SpacerAndSnapshots.restoreNonObservable(previousSnapshot, currentSnapshot, h70VarE);
                throw th;
            }
        }
        if (zAJ0) {
            LayerClipping.clipToShape(ef1Var, vg1VarAJ0);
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
