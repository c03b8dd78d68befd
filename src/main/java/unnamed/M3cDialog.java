/*
 * Renders one of two kinds of content, chosen by variant. Variant 0 calls Function3.invoke with RowScopeInstance.INSTANCE on the
 * stored object. Any other variant wraps DialogBoxContent's child in a layout node whose modifier is bounded by
 * DpSizeModifiers.sizeIn with 280 and 560 and tagged with the m3c_dialog string. Both variants run their body only
 * when Composer.shouldExecute accepts the flag bits, call skipToGroupEnd otherwise, and return Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.raldeza.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class M3cDialog implements ContentRenderer {
    /**
     * A Function3 for variant 0 and a DialogBoxContent for any other variant; invoke casts it without a check.
     */
    public final Object content;
    public final byte variant;

    public M3cDialog(Object callback, byte variant) {
        this.variant = variant;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body runs only when shouldExecute accepts bit 0 of the flags and the test (flags & 3)
                // != 2.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    ((Function3<Object, Object, Object, Object>) this.content).invoke(RowScopeInstance.INSTANCE, composer, 0);


                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer dialogComposer = (Composer) composerArg;
                int dialogChanged = ((Number) changedArg).intValue();
                int force = dialogChanged & 1;
                DialogBoxContent dialog = (DialogBoxContent) this.content;
                if (dialogComposer.shouldExecute((dialogChanged & 3) != 2, force)) {
                    dialogComposer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    Context context = (Context) dialogComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The label text comes from the Context read through AndroidCompositionLocals_androidKt.getLocalContext(), using the app
                    // resources.
                    String string = context.getResources().getString(R.string.m3c_dialog);

                    // DialogBoxContent.modifier is passed to DpSizeModifiers.sizeIn with 280 and 560 as its bounds and Float.NaN for the
                    // other two arguments.
                    Modifier sizedModifier = DpSizeModifiers.sizeIn(dialog.modifier, 280, Float.NaN, 560, Float.NaN);

                    // The ContentDescriptionSemantics wrapping the label is cached and rebuilt only when changed reports a
                    // changed string or the slot holds Composer.Companion.getEmpty().
                    boolean labelChanged = dialogComposer.changed(string);
                    Object remembered = dialogComposer.rememberedValue();
                    if (labelChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ContentDescriptionSemantics(string, (byte) 1);
                        dialogComposer.updateRememberedValue(remembered);
                    }
                    Function1<Object, Object> semanticsBlock = (Function1<Object, Object>) remembered;
                    Modifier modifier = sizedModifier.then(SemanticsCalls.semantics(Modifier.Companion, false, semanticsBlock));
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int keyHash = DelayBridge.compoundKeyHash(dialogComposer);
                    CompositionLocalMap localMap = dialogComposer.getCurrentCompositionLocalMap();
                    Modifier materialized = CoroutineScopeBridge.materialize(dialogComposer, modifier);
                    ComposeUiNode.Companion.getClass();
                    CardNodeConstructor nodeConstructor = CardNodeSetters.constructor;
                    dialogComposer.startReusableNode();
                    if (dialogComposer.getInserting()) {
                        dialogComposer.createNode(nodeConstructor);
                    } else {
                        dialogComposer.useNode();
                    }
                    Updater.set(dialogComposer, CardNodeSetters.setMeasurePolicy, measurePolicy);
                    Updater.set(dialogComposer, CardNodeSetters.setLocals, localMap);
                    NodeSetter setKeyHash = CardNodeSetters.setKeyHash;
                    // BuilderHelpers.updateSlot runs when getInserting() is true, or when StringUtils.isRememberedHash rejects
                    // the cached rememberedValue() against keyHash.
                    if (dialogComposer.getInserting() || !StringUtils.isRememberedHash(dialogComposer.rememberedValue(), keyHash)) {
                        BuilderHelpers.updateSlot(keyHash, dialogComposer, keyHash, setKeyHash);
                    }
                    Updater.set(dialogComposer, CardNodeSetters.setModifier, materialized);
                    dialog.content.invoke(dialogComposer, 0);
                    dialogComposer.endNode();
                } else {
                    dialogComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }

    }
}
