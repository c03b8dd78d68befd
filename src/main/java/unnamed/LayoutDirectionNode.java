/*
 * Modifier node that chooses between a left-to-right content source and a right-to-left one,
 * delegates to the chosen source's node, and keeps a ContentRenderer in step with the current
 * layout parameters. updateParams takes in new parameters. onAttach creates the renderer once.
 * onObservedReadsChanged reacts to a changed ContentFactory local by dropping the RTL content and
 * the cached layer. onStop rechecks the direction. refreshDelegate and computeIsLeftToRight are
 * the shared helpers used on every path, and cachedLayer records which node is currently
 * delegated.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import unnamed.local.BaseNode;
import unnamed.local.ContentRenderer;
import unnamed.local.DelegatableNode;
import unnamed.local.DelegatingNode;
import unnamed.local.NodeCallback;

public final class LayoutDirectionNode extends DelegatingNode implements LocalConsumerNode, ObserverNode {
    public ContentFactory contentFactory;
    /**
     * The node currently delegated to, or null when there is none; it is cleared before
     * refreshDelegate so that a fresh choice is made.
     */
    public DelegatableNode cachedLayer;
    public boolean isLeftToRight;
    public boolean useRtlContent;
    public ContentSource ltrContent;
    public ContentSource rtlContent;
    public Orientation orientation;
    public Density density;
    public LayoutContext layoutContext;
    public boolean clipContent;
    public MeasureMode measureMode;
    public ContentRenderer renderer;

    @Override
    public final void onAttach() {
        // Direction is computed first because the renderer created below takes it as a constructor
        // argument.
        this.isLeftToRight = computeIsLeftToRight();
        refreshDelegate();
        // The renderer is created only on the first attach; later attaches keep the existing
        // instance.
        if (this.renderer == null) {
            MeasureMode measureMode = this.measureMode;
            ContentSource delegate;
            if (this.useRtlContent) {
                delegate = this.rtlContent;
            } else {
                delegate = this.ltrContent;
            }
            Density density = this.density;
            Orientation orientation = this.orientation;
            boolean clipContent = this.clipContent;
            boolean isLeftToRight = this.isLeftToRight;
            LayoutContext context = this.layoutContext;
            ContentRenderer created = new ContentRenderer(delegate, density, context, orientation, measureMode, clipContent, isLeftToRight);
            delegate(created);
            this.renderer = created;
        }
    }

    @Override
    public final void onDetach() {
        // Detach only releases the delegate and leaves cachedLayer set, so a later refreshDelegate
        // delegates the same node again if that node is detached.
        DelegatableNode layer = this.cachedLayer;
        if (layer != null) {
            undelegate(layer);
        }
    }

    @Override
    public final void onObservedReadsChanged() {
        // When the factory changes, the RTL content and the cached layer are discarded, the
        // delegate is refreshed, and the new choice is passed to any existing renderer.
        ContentFactory factory = (ContentFactory) StringUtils.readLocal(this, LocalKeys.contentFactory);
        if (!StringUtils.areEqual(factory, this.contentFactory)) {
            this.contentFactory = factory;
            this.rtlContent = null;
            DelegatableNode layer = this.cachedLayer;
            if (layer != null) {
                undelegate(layer);
            }
            this.cachedLayer = null;
            refreshDelegate();
            ContentRenderer current = this.renderer;
            if (current != null) {
                MeasureMode measureMode = this.measureMode;
                Orientation orientation = this.orientation;
                ContentSource delegate;
                if (this.useRtlContent) {
                    delegate = this.rtlContent;
                } else {
                    delegate = this.ltrContent;
                }
                boolean clipContent = this.clipContent;
                boolean isLeftToRight = this.isLeftToRight;
                current.update(delegate, this.density, this.layoutContext, orientation, measureMode, clipContent, isLeftToRight);
            }
        }
    }

    public final void refreshDelegate() {
        DelegatableNode layer = this.cachedLayer;
        if (layer == null) {
            if (this.useRtlContent) {
                MiscUtils.observeReads(this, new NodeCallback(this, (byte) 19));
            }
            ContentSource content;
            if (this.useRtlContent) {
                content = this.rtlContent;
            } else {
                content = this.ltrContent;
            }
            // A source whose node is already attached is neither delegated nor cached; with no
            // content, nothing is delegated and cachedLayer stays null.
            if (content != null && !content.node.node.isAttached) {
                delegate(content.node);
                this.cachedLayer = content.node;
            }
        } else if (!((BaseNode) layer).node.isAttached) {
            delegate(layer);
        }
    }

    public final boolean computeIsLeftToRight() {
        LayoutDirection layoutDirection;
        // Before attach there is no layout node to ask, so Ltr is assumed.
        if (this.isAttached) {
            layoutDirection = SharedUtils.requireLayoutNode(this).layoutDirection;
        } else {
            layoutDirection = LayoutDirection.Ltr;
        }
        Orientation currentOrientation = this.orientation;
        // The result is false only for Rtl with a non-vertical orientation; for example, Rtl with
        // Vertical still gives true.
        if (layoutDirection != LayoutDirection.Rtl || currentOrientation == Orientation.Vertical) {
            return true;
        }
        return false;
    }

    public final void updateParams(ContentSource source, Density density, LayoutContext layoutContext, Orientation orientation, MeasureMode measureMode, boolean useRtlVariant, boolean clipContent) {
        this.measureMode = measureMode;
        this.orientation = orientation;
        boolean sourceChanged = true;
        // The delegate is rebuilt when the variant flips, or when the LTR source changed while LTR
        // is in use; a changed LTR source in RTL mode keeps the current delegate.
        boolean variantChanged = this.useRtlContent != useRtlVariant;
        if (variantChanged) {
            this.useRtlContent = useRtlVariant;
        }
        boolean differs = !StringUtils.areEqual(this.ltrContent, source);
        if (differs) {
            this.ltrContent = source;
        } else {
            sourceChanged = false;
        }
        if (variantChanged || (sourceChanged && !useRtlVariant)) {
            DelegatableNode layer = this.cachedLayer;
            if (layer != null) {
                undelegate(layer);
            }
            this.cachedLayer = null;
            refreshDelegate();
        }
        this.clipContent = clipContent;
        this.density = density;
        this.layoutContext = layoutContext;
        // Direction is recomputed only after orientation has been stored above, because it depends
        // on orientation.
        this.isLeftToRight = computeIsLeftToRight();
        ContentRenderer current = this.renderer;
        if (current != null) {
            current.update(this.useRtlContent ? this.rtlContent : this.ltrContent, density, layoutContext, orientation, measureMode, clipContent, this.isLeftToRight);
        }
    }

    @Override
    public final void onStop() {
        boolean isLeftToRight = computeIsLeftToRight();
        // Only a change in direction triggers a full updateParams pass with the current values,
        // which recomputes the direction and updates the renderer.
        if (this.isLeftToRight != isLeftToRight) {
            this.isLeftToRight = isLeftToRight;
            MeasureMode measureMode = this.measureMode;
            Orientation orientation = this.orientation;
            boolean localUseRtl = this.useRtlContent;
            updateParams(this.ltrContent, this.density, this.layoutContext, orientation, measureMode, localUseRtl, this.clipContent);
        }
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }
}
