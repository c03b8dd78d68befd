/*
 * Renders one of two kinds of content, chosen by variant. Variant 0 calls Function3<Object, Object, Object, Object>.invoke with RowScopeInstance.a on the
 * stored object. Any other variant wraps DialogBoxContent's child in a layout node whose modifier is bounded by
 * DpSizeModifiers.sizeIn with 280 and 560 and tagged with the m3c_dialog string. Both variants run their body only
 * when gn.O accepts the flag bits, call gn.R otherwise, and return CoroutineConstants.INSTANCE.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class M3cDialog implements ContentRenderer {
    /**
     * An Function3<Object, Object, Object, Object> for variant 0 and a DialogBoxContent for any other variant; invoke casts it without a check.
     */
    public final Object content;
    public final byte variant;

    public M3cDialog(Object callback, byte variant) {
        this.variant = variant;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer gnVar = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs only when gn.O accepts bit 0 of the flags and the test (flags & 3)
                // != 2.
                if (gnVar.shouldExecute((intValue & 3) != 2, intValue & 1)) {

                    ((Function3<Object, Object, Object, Object>) this.content).invoke(RowScopeInstance.INSTANCE, gnVar, 0);


                } else {
                    gnVar.skipToGroupEnd();
                }
                return CoroutineConstants.INSTANCE;
            default:
                Composer gnVar2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                int i2 = intValue2 & 1;
                DialogBoxContent g3Var = (DialogBoxContent) this.content;
                if (gnVar2.shouldExecute((intValue2 & 3) != 2, i2)) {
                    gnVar2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    Context context = (Context) gnVar2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The label text comes from the Context read through AndroidCompositionLocals_androidKt.b, using the app
                    // resources.
                    String string = context.getResources().getString(R.string.m3c_dialog);

                    DialogBoxLocal cz0Var = DialogLocals.boxLocal;
                    // DialogBoxContent.modifier is passed to DpSizeModifiers.sizeIn with 280 and 560 as its bounds and Float.NaN for the
                    // other two arguments.
                    Modifier qp0VarH = DpSizeModifiers.sizeIn(g3Var.modifier, 280, Float.NaN, 560, Float.NaN);

                    // The tl wrapping the label is cached and rebuilt only when gn.f reports a
                    // changed string or the slot holds an.a.
                    boolean zF = gnVar2.changed(string);
                    Object objL = gnVar2.rememberedValue();
                    if (zF || objL == Composer.Companion.getEmpty()) {
                        objL = new ContentDescriptionSemantics(string, (byte) 1);
                        gnVar2.updateRememberedValue(objL);
                    }
                    Function1<Object, Object> h70Var = (Function1<Object, Object>) objL;
                    Modifier np0Var = Modifier.Companion;
                    Modifier qp0VarC = qp0VarH.then(SemanticsCalls.semantics(np0Var, false, h70Var));
                    MeasurePolicy zo0VarC = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int iD = DelayBridge.compoundKeyHash(gnVar2);
                    CompositionLocalMap f11VarI = gnVar2.getCurrentCompositionLocalMap();
                    Modifier qp0VarC2 = CoroutineScopeBridge.materialize(gnVar2, qp0VarC);
                    ComposeUiNode.Companion.getClass();
                    CardNodeConstructor tnVar = CardNodeSetters.constructor;
                    gnVar2.startReusableNode();
                    if (gnVar2.getInserting()) {
                        gnVar2.createNode(tnVar);
                    } else {
                        gnVar2.useNode();
                    }
                    Updater.set(gnVar2, CardNodeSetters.setMeasurePolicy, zo0VarC);
                    Updater.set(gnVar2, CardNodeSetters.setLocals, f11VarI);
                    NodeSetter vkVar = CardNodeSetters.setKeyHash;
                    // CommonUtils.updateSlot runs when gn.S is true, or when StringUtils.isRememberedHash rejects
                    // the cached gn.L() value against iD.
                    if (gnVar2.getInserting() || !StringUtils.isRememberedHash(gnVar2.rememberedValue(), iD)) {
                        BuilderHelpers.updateSlot(iD, gnVar2, iD, vkVar);
                    }
                    Updater.set(gnVar2, CardNodeSetters.setModifier, qp0VarC2);
                    g3Var.content.invoke(gnVar2, 0);
                    gnVar2.endNode();
                } else {
                    gnVar2.skipToGroupEnd();
                }
                return CoroutineConstants.INSTANCE;
        }

    }
}
