package unnamed;

import unnamed.local.ci1;

/**
 * Modifier node whose draw step runs block on a y81 scope. When the scope's o flag ends up true,
 * it passes the scope's n shape to cf1.clipToShape. measure reports the child's e and f as its size and
 * hands placement to a z4 built from the child and this node.
 */
public final class BlockGraphicsLayerModifier extends pp0 implements ue1, kh0 {
    public h70 block;
    @Override
    public final ap0 measure(bp0 bp0Var, uo0 uo0Var, long j) {
        x11 x11VarE = uo0Var.measure(j);
        return bp0Var.layout(x11VarE.width, x11VarE.height, v00.e, new z4(x11VarE, this, (byte) 7));
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void draw(ef1 ef1Var) {
        st0 st0VarT0 = t4.requireCoordinator(this, 2);
        vg1 vg1VarAJ0;
        boolean zAJ0;
        if (st0VarT0.hasLayerShape) {
            vg1 layerShape = st0VarT0.layerShape;
            zAJ0 = st0VarT0.isClipping;
            vg1VarAJ0 = layerShape;
        } else {
            // Reuses the shared layer scope and runs the block on it.
            y81 layerScope = ag0.graphicsLayerScope;
            // ag0.graphicsLayerScope is one static scope shared by every node. It is created on first use and has
            // a() called on it before each later use.
            if (layerScope == null) {
                layerScope = new y81();
                ag0.graphicsLayerScope = layerScope;
            } else {
                layerScope.reset();
            }
            layerScope.getClass();
            // q and p are filled from the node's st0 before block receives the scope.
            layerScope.graphicsDensity = st0VarT0.layoutNode.density;
            layerScope.size = cv1.toSize(st0VarT0.size);
            // The previous snapshot from mg0.currentThreadSnapshot() and the one from mg0.makeCurrentNonObservable are both passed to mg0.restoreNonObservable
            // on the normal path and on the throwing path, so that call is made even when block
            // throws.
            ci1 previousSnapshot = mg0.currentThreadSnapshot();
            h70 h70VarE = previousSnapshot != null ? previousSnapshot.readObserver() : null;
            ci1 currentSnapshot = mg0.makeCurrentNonObservable(previousSnapshot);
            try {
                this.block.g(layerScope);
                mg0.restoreNonObservable(previousSnapshot, currentSnapshot, h70VarE);
                vg1VarAJ0 = layerScope.shape;
                zAJ0 = layerScope.clip;
            } catch (Throwable th) {
                mg0.restoreNonObservable(previousSnapshot, currentSnapshot, h70VarE);
                throw th;
            }
        }
        if (zAJ0) {
            cf1.clipToShape(ef1Var, vg1VarAJ0);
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
