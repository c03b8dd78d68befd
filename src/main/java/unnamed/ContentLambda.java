/*
 * A two-mode composable lambda whose kind picks the body of invoke. Kind 1, and any kind other
 * than 0, provides enabledLocal as true and composes a remembered kind-0 instance inside that
 * scope. Kind 0 emits one layout node, builds its modifier chain from semantics, a layer callback
 * and an optional alpha layer, then runs the content read from stateHolder as that node's
 * children.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;

public final class ContentLambda extends ComposeLambdaBase implements ContentRenderer {

    public final byte kind;
    public final LayerState layer;
    /**
     * Holds the content renderer; it is read on each kind-0 composition, so the latest content is
     * always drawn.
     */
    public final ValueSetter stateHolder;

    public ContentLambda(LayerState layer, ValueSetter stateHolder, byte kind) {
        super(2);
        this.kind = kind;
        this.layer = layer;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object composerRaw, Object rawFlags) {
        Composer composer = (Composer)composerRaw;
        int flags= ((Number)rawFlags).intValue();
        Unit unit = Unit.INSTANCE;
        switch (kind)
        {
            default:
            case 1:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    LayoutComposables.provideLocals(ContentLocals.enabledLocal.provides(Boolean.TRUE), LambdaCache.rememberLambda(1022273628, new ContentLambda(layer, stateHolder, (byte)0), composer), composer, 56);
                }
                else
                {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 0:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // rememberedValue reads consecutive slots, so these three remembered reads
                    // must keep their order on every recomposition or cached values would be
                    // mismatched.
                    Object semanticsBlock = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (semanticsBlock == empty) {
                        semanticsBlock = DefaultCallbacks.modifierCallback;
                        composer.updateRememberedValue(semanticsBlock);
                    }
                    Modifier semanticsModifier = SemanticsModifiers.semantics(Modifier.Companion, false, (Invokable) semanticsBlock);
                    boolean changed = composer.changed(layer);
                    Object layerCallback = composer.rememberedValue();
                    // The LayerLambda is rebuilt whenever layer changes, so the callback never
                    // keeps a stale layer.
                    if (changed || layerCallback == empty) {
                        layerCallback = new LayerLambda(layer, (byte)1);
                        composer.updateRememberedValue(layerCallback);
                    }
                    Modifier modifier = ModifierChains.withCallback(semanticsModifier, (Invokable) layerCallback);

                    // When the layer can calculate its position, alpha is 1 and the modifier is used
                    // as is; otherwise it is wrapped with alphaLayer, passing alpha = 0.
                    float alpha = (layer.getCanCalculatePosition() ? 1.0f : 0.0f);
                    Modifier layered = (alpha == 1.0f ? modifier : LayoutComposables.alphaLayer(modifier, 0.0f, alpha, null, 520187));

                    ProvidableCompositionLocal outerLocal = ContentLocals.outerLocal;

                    ContentRenderer content = (ContentRenderer) stateHolder.getValue();

                    Object rememberedPolicy = composer.rememberedValue();
                    if (rememberedPolicy == empty) {
                        rememberedPolicy = MeasurePolicies.defaultPolicy;
                        composer.updateRememberedValue(rememberedPolicy);
                    }
                    MeasurePolicy policy = (MeasurePolicy) rememberedPolicy;
                    long compoundKey = composer.getCompositeKeyHashCode();
                    int hashCode = Long.hashCode(compoundKey);
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierChains.materialize(composer, layered);
                    LayoutUiNode.Companion.getClass();
                    NodeConstructor factory = UiNodeUpdaters.create;
                    // Emits the layout node that hosts the current content.
                    composer.startNode();
                    // A node is created only while inserting new composition; on recomposition the
                    // existing node is reused and just updated.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.update(composer, UiNodeUpdaters.setMeasurePolicy, policy);
                    NodeUpdater.update(composer, UiNodeUpdaters.setLocals, locals);
                    NodeUpdater.updateHash(composer, hashCode, UiNodeUpdaters.setKeyHash);
                    NodeUpdater.applyAction(composer, UiNodeUpdaters.onDeactivated);
                    NodeUpdater.update(composer, UiNodeUpdaters.setModifier, materialized);

                    // Content runs between startNode and endNode, so everything it emits becomes a
                    // child of this layout node.
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
