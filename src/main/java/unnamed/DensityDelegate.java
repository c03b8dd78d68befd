/*
 * Measure scope that answers every density, font-scale, unit-conversion and layout request by
 * forwarding it unchanged to its ScopeDelegate. It also holds the lookahead container, the node
 * that the container's source pointed to at construction, and its own NodeRegistry. Results
 * therefore always match the delegate; only the captured store and the registry belong to this
 * instance.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;

public final class DensityDelegate implements LayoutMeasureScope {
    public final ScopeDelegate delegate;

    public final NodeRegistry registry;

    public final LookaheadContainer container;

    public final LookaheadNode store;

    public DensityDelegate(LookaheadContainer container, ScopeDelegate delegate) {
        this.container = container;
        this.delegate = delegate;
        // Read once at construction. The cast throws ClassCastException if the current node is not
        // a LookaheadNode, and later changes to the source are not seen here.
        this.store = (LookaheadNode) container.nodeSource.current();
        RuntimeChecks.verify();
        // Each instance gets a fresh registry, created after RuntimeChecks.verify has run.
        this.registry = new NodeRegistry();
    }

    @Override
    public final float spToDp(long value) {
        return delegate.spToDp(value);
    }

    @Override
    public final LayoutResult layoutWithRulers(int width, int height, Map alignmentLines, Invokable placementBlock, Invokable drawBlock) {
        // Both layout variants pass the placement and draw blocks through untouched, so any
        // lookahead behaviour comes from the delegate.
        return delegate.layoutWithRulers(width, height, alignmentLines, placementBlock, drawBlock);
    }

    @Override
    public final int roundToPx(float value) {
        return delegate.roundToPx(value);
    }

    @Override
    public final float getDensity() {
        return delegate.getDensity();
    }

    @Override
    public final long dpSizeToSize(long value) {
        return delegate.dpSizeToSize(value);
    }

    @Override
    public final float spToPx(long value) {
        return delegate.spToPx(value);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Invokable placementBlock) {
        return delegate.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return delegate.getLayoutDirection();
    }

    @Override
    public final float getFontScale() {
        return delegate.getFontScale();
    }

    @Override
    public final long pxToSp(float value) {
        return delegate.pxToSp(value);
    }

    @Override
    public final boolean isLookingAhead() {
        return delegate.isLookingAhead();
    }

    @Override
    public final float intToDp(int value) {
        return delegate.intToDp(value);
    }

    @Override
    public final long dpToSp(float value) {
        return delegate.dpToSp(value);
    }

    @Override
    public final float pxToDp(float value) {
        return delegate.pxToDp(value);
    }

    @Override
    public final long sizeToDpSize(long value) {
        return delegate.sizeToDpSize(value);
    }

    @Override
    public final float dpToPx(float value) {
        return delegate.dpToPx(value);
    }
}
