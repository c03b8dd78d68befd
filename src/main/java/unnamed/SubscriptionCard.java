/*
 * Renders a subscription card, or forwards to StringUtils.subscriptionCard, depending on which constructor filled
 * the fields. Both constructors store their arguments in the same Object fields, and invoke casts
 * them back to the types for its variant. Variant 0 builds nested layout nodes: a header row with
 * icon, title, status text and chevron, then, when a plan exists and no update is running, a usage
 * block with used and remaining amounts and a progress bar. Those values come from the plan's d
 * and c fields. Every W group and every node it opens is closed by a matching gn.p call on every
 * branch.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.raldeza.tv.R;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SubscriptionCard implements ContentRenderer {
    /**
     * Set only by the constructors: 0 selects the card drawn in invoke, any other value forwards
     * to StringUtils.subscriptionCard.
     */
    public final byte variant;
    /**
     * The ml1 plan for variant 0, which may be null; an fp for variant 1.
     */
    public final Object payload;
    /**
     * For variant 0 it is cast to State and passed into the cached SubscriptionElapsedFraction; for variant 1 it is the
     * second qp0 handed to StringUtils.subscriptionCard.
     */
    public final Object details;
    /**
     * Variant 0: the optional expiry text, a String that may be null; variant 1: the Function0.
     */
    public final Object label;
    /**
     * Variant 0: the account title, replaced by your_account when CardTextHelpers.e0 is true for it; variant
     * 1: a qp0.
     */
    public final Object title;

    /**
     * In variant 0 this shrinks the padding, icon box and spacer (14, 40, 12 instead of 20, 50,
     * 16) and decides where the expiry text is shown.
     */
    public final boolean compact;
    /**
     * When true, the status line shows subscription_updating and the whole usage block is left
     * out.
     */
    public final boolean updating;
    /**
     * Switches the icon background, icon tint and title colour to their highlighted values.
     */
    public final boolean highlighted;

    /**
     * Builds variant 1; the stored values are used only to pass them back to StringUtils.subscriptionCard.
     */
    public SubscriptionCard(AppState fpVar, Function0 w60Var, Modifier qp0Var, boolean z, boolean z2, Modifier qp0Var2, boolean z5, int i) {
        this.variant = 1;
        this.payload = fpVar;
        this.label = w60Var;
        this.title = qp0Var;
        this.compact = z;
        this.updating = z2;
        this.details = qp0Var2;
        this.highlighted = z5;
    }

    /**
     * Builds variant 0 from the compact flag, plan, updating flag, expiry text, details object,
     * highlight flag and account title.
     */
    public SubscriptionCard(boolean z, Subscription ml1Var, boolean z2, String str, State wr0Var, boolean z3, String str2) {
        this.variant = 0;
        this.compact = z;
        this.payload = ml1Var;
        this.updating = z2;
        this.label = str;
        this.details = wr0Var;
        this.highlighted = z3;
        this.title = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit coroutineConstants = CoroutineConstants.INSTANCE;
        Object details = this.details;
        Object title = this.title;
        Object label = this.label;
        Object payload = this.payload;
        switch (this.variant) {
            case 0:
                Subscription ml1Var = (Subscription) payload;
                String str = (String) label;
                State uj1Var = (State) details;
                String str2 = (String) title;
                Composer gnVar = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // gn.O gets bit 0 of the flags and whether the low two bits differ from 2. Flags 2
                // give (0, false) and flags 3 give (1, true). When it returns false, nothing is
                // built and gn.R runs instead.
                if (gnVar.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean z = this.compact;
                    // Outer padding is 14 in compact mode and 20 otherwise.
                    float f = z ? 14 : 20;
                    Modifier np0Var = Modifier.Companion;
                    Modifier qp0Var = LayoutStatics.padding(np0Var, f);
                    Alignment.Horizontal ceVar = Alignment.Companion.getStart();
                    Arrangement.Vertical gbVar = Arrangement.INSTANCE.getTop();
                    // Each node opened below follows the same order: hash of gn.T, gn.l(), nv.materialize on
                    // its modifier, gn.Z(), then gn.k(tnVar) when gn.S is true or gn.j0() when it
                    // is not, then the wm.setMeasurePolicy, wm.setLocals, wm.setKeyHash/h and wm.setModifier setters. This outer column is
                    // closed by the last gn.p(true) before the method returns.
                    MeasurePolicy okVar = ColumnKt.columnMeasurePolicy(gbVar, ceVar, gnVar, 0);
                    int i3 = Long.hashCode(gnVar.getCompositeKeyHashCode());
                    CompositionLocalMap f11VarI = gnVar.getCurrentCompositionLocalMap();
                    Modifier qp0VarC = CoroutineScopeBridge.materialize(gnVar, qp0Var);
                    ComposeUiNode.Companion.getClass();
                    CardNodeConstructor tnVar = CardNodeSetters.constructor;
                    gnVar.startReusableNode();
                    if (gnVar.getInserting()) {
                        gnVar.createNode(tnVar);
                    } else {
                        gnVar.useNode();
                    }
                    Updater.set(gnVar, CardNodeSetters.setMeasurePolicy, okVar);
                    Updater.set(gnVar, CardNodeSetters.setLocals, f11VarI);
                    Integer numValueOf = Integer.valueOf(i3);
                    Updater.setCompositeKeyHash(gnVar, numValueOf, CardNodeSetters.setKeyHash);
                    Updater.runInit(gnVar, CardNodeSetters.reconcile);
                    Updater.set(gnVar, CardNodeSetters.setModifier, qp0VarC);
                    // Header row: icon box, then the text column, then the chevron; it is closed
                    // by the gn.p(true) that follows the chevron.
                    MeasurePolicy ia1VarA = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), gnVar, 48);
                    int i4 = Long.hashCode(gnVar.getCompositeKeyHashCode());
                    CompositionLocalMap f11VarI2 = gnVar.getCurrentCompositionLocalMap();
                    Modifier qp0VarC2 = CoroutineScopeBridge.materialize(gnVar, np0Var);
                    gnVar.startReusableNode();
                    if (gnVar.getInserting()) {
                        gnVar.createNode(tnVar);
                    } else {
                        gnVar.useNode();
                    }
                    Updater.set(gnVar, CardNodeSetters.setMeasurePolicy, ia1VarA);
                    Updater.set(gnVar, CardNodeSetters.setLocals, f11VarI2);
                    BuilderHelpers.updateKeyHashAndReconcile(i4, gnVar, CardNodeSetters.setKeyHash, gnVar, CardNodeSetters.reconcile);
                    Updater.set(gnVar, CardNodeSetters.setModifier, qp0VarC2);
                    // Icon box is 40 in compact mode and 50 otherwise. Its background is DelayBridge.c of
                    // the constant when highlighted and SubscriptionCardColors.accent when not.
                    Modifier qp0VarF = DpSizeModifiers.squareSize(np0Var, z ? 40 : 50);
                    boolean z3 = this.highlighted;
                    Modifier qp0VarH = BackgroundAndSize.background(qp0VarF, z3 ? ColorKt.Color(4293519084L) : SubscriptionCardColors.accent, RoundedCornerShapeKt.getCircleShape());
                    MeasurePolicy zo0VarC = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int i5 = Long.hashCode(gnVar.getCompositeKeyHashCode());
                    CompositionLocalMap f11VarI3 = gnVar.getCurrentCompositionLocalMap();
                    Modifier qp0VarC3 = CoroutineScopeBridge.materialize(gnVar, qp0VarH);
                    gnVar.startReusableNode();
                    if (gnVar.getInserting()) {
                        gnVar.createNode(tnVar);
                    } else {
                        gnVar.useNode();
                    }
                    Updater.set(gnVar, CardNodeSetters.setMeasurePolicy, zo0VarC);
                    Updater.set(gnVar, CardNodeSetters.setLocals, f11VarI3);
                    BuilderHelpers.updateKeyHashAndReconcile(i5, gnVar, CardNodeSetters.setKeyHash, gnVar, CardNodeSetters.reconcile);
                    Updater.set(gnVar, CardNodeSetters.setModifier, qp0VarC3);
                    Modifier qp0VarF2 = DpSizeModifiers.squareSize(np0Var, 24);
                    // Icon is drawn at 24 with tint SubscriptionCardColors.secondary when highlighted and zj.background when not; the
                    // next p(true) closes the icon box.
                    MiscComposeCalls.icon(SubscriptionCardIcons.User, qp0VarF2, z3 ? SubscriptionCardColors.secondary : IconColors.background, gnVar, 54, 0);
                    gnVar.endNode();
                    // Spacer between icon box and text column: 12 in compact mode, 16 otherwise.
                    SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.width(np0Var, z ? 12 : 16));
                    Modifier qp0VarI = RowWeights.weight(1.0f);
                    // Text column holding the title and status line, closed by the p(true) after
                    // the status text is drawn.
                    MeasurePolicy okVar2 = ColumnKt.columnMeasurePolicy(gbVar, ceVar, gnVar, 0);
                    int i6 = Long.hashCode(gnVar.getCompositeKeyHashCode());
                    CompositionLocalMap f11VarI4 = gnVar.getCurrentCompositionLocalMap();
                    Modifier qp0VarC4 = CoroutineScopeBridge.materialize(gnVar, qp0VarI);
                    gnVar.startReusableNode();
                    if (gnVar.getInserting()) {
                        gnVar.createNode(tnVar);
                    } else {
                        gnVar.useNode();
                    }
                    Updater.set(gnVar, CardNodeSetters.setMeasurePolicy, okVar2);
                    Updater.set(gnVar, CardNodeSetters.setLocals, f11VarI4);
                    BuilderHelpers.updateKeyHashAndReconcile(i6, gnVar, CardNodeSetters.setKeyHash, gnVar, CardNodeSetters.reconcile);
                    Updater.set(gnVar, CardNodeSetters.setModifier, qp0VarC4);
                    gnVar.startReplaceGroup(4295246);
                    // When CardTextHelpers.e0 is true for the stored title, the your_account string is shown
                    // instead. The W/p(false) pair around this stays balanced whichever text is
                    // chosen.
                    String str3 = StringsKt.isBlank(str2) ? Updater.stringResource(R.string.your_account, gnVar) : str2;
                    gnVar.endReplaceGroup();
                    CompositionLocal jzVar = TypographyKt.getLocalTypography();
                    Typography rv1Var = (Typography) gnVar.consume(jzVar);
                    // Title colour is SubscriptionCardColors.highlightedTitle when highlighted and SubscriptionCardColors.text when not; the text is given
                    // a limit of 2 in the slot where the status line also passes 2.
                    long j2 = z3 ? SubscriptionCardColors.highlightedTitle : SubscriptionCardColors.text;
                    TextViews.text(str3, null, j2, 0L, 0L, null, 0L, 2, false, 1, 0, rv1Var.getTitleSmall(), gnVar, 0, 24960, 110586);
                    SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.height(np0Var, 4));
                    boolean PlaceWithLayerTask = this.updating;
                    String str4;
                    // The status line shows the updating text; otherwise the plan name for the
                    // locale; otherwise subscription_none when there is no plan or no usable name.
                    if (PlaceWithLayerTask) {
                        gnVar.startReplaceGroup(4304171);
                        str4 = Updater.stringResource(R.string.subscription_updating, gnVar);
                        gnVar.endReplaceGroup();
                    } else {
                        gnVar.startReplaceGroup(133483150);
                        if (ml1Var == null) {
                            gnVar.startReplaceGroup(133495239);
                            gnVar.endReplaceGroup();
                            str4 = null;
                        } else {
                            gnVar.startReplaceGroup(4306298);
                            // Language of the first locale in the Configuration read through AndroidCompositionLocals_androidKt.a.
                            String language = ((Configuration) gnVar.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0).getLanguage();
                            language.getClass();
                            Map map = ml1Var.localizedNames;
                            // Lower-cased with Locale.ROOT; CardTextHelpers.substringBefore is then applied with '-' and
                            // after that with '_' to build the key looked up in ml1.e.
                            String lowerCase = language.toLowerCase(Locale.ROOT);
                            lowerCase.getClass();
                            // Plan name for the current language, falling back to English and then to the default name.
                            str4 = (String) map.get(CardTextHelpers.substringBefore(CardTextHelpers.substringBefore(lowerCase, '-'), '_'));
                            // A localized entry for which CardTextHelpers.e0 is true counts as missing, so the
                            // "en" entry is tried next under the same test.
                            if (str4 != null && StringsKt.isBlank(str4)) {
                                str4 = null;
                            }
                            if (str4 == null) {
                                str4 = (String) map.get("en");
                                if (str4 == null || StringsKt.isBlank(str4)) {
                                    str4 = null;
                                }
                                if (str4 == null) {
                                    // ml1.a may itself be null; that leads to subscription_none
                                    // below.
                                    str4 = ml1Var.planName;
                                }
                            }
                            gnVar.endReplaceGroup();
                        }
                        // Also reached when the plan is null, so a card without a plan shows
                        // subscription_none.
                        if (str4 == null) {
                            gnVar.startReplaceGroup(4308295);
                            str4 = Updater.stringResource(R.string.subscription_none, gnVar);
                        } else {
                            gnVar.startReplaceGroup(4305908);
                        }
                        // These close the inner 4308295/4305908 group and then the 133483150 group
                        // that opened this branch.
                        gnVar.endReplaceGroup();
                        gnVar.endReplaceGroup();
                    }
                    Typography rv1Var2 = (Typography) gnVar.consume(jzVar);
                    long j3 = SubscriptionCardColors.secondary;
                    TextViews.text(str4, null, j3, 0L, 0L, null, 0L, 2, false, 1, 0, rv1Var2.getBodySmall(), gnVar, 0, 24960, 110586);
                    gnVar.endNode();
                    // The header shows the expiry text only in compact mode, when no update is
                    // running, when the text is non-null and when the plan's c is non-null. It is
                    // width-limited through DpSizeModifiers.widthIn with 160. In the non-compact case the same text
                    // is shown in the usage block instead.
                    if (z && !PlaceWithLayerTask && str != null && (ml1Var != null ? ml1Var.trafficBytes : null) != null) {
                        gnVar.startReplaceGroup(1769962823);
                        Modifier qp0VarI2 = LayoutStatics.padding(DpSizeModifiers.widthIn(np0Var, 160.0f, 1), 10.0f, 0.0f, 2);
                        TextViews.text(str, qp0VarI2, SubscriptionCardColors.text, 0L, 0L, new TextAlign(6), 0L, 0, false, 0, 0, ((Typography) gnVar.consume(jzVar)).getBodySmall(), gnVar, 48, 0, 130040);
                        gnVar.endReplaceGroup();
                    } else {
                        gnVar.startReplaceGroup(1770168911);
                        gnVar.endReplaceGroup();
                    }
                    // Chevron at 16 in colour SubscriptionCardColors.secondary; the p(true) after it closes the header row.
                    MiscComposeCalls.icon(SubscriptionCardIcons.Chevron, DpSizeModifiers.squareSize(np0Var, 16), j3, gnVar, 54, 0);
                    gnVar.endNode();
                    // The usage block is drawn only when a plan exists and no update is running.
                    // The other two paths emit the same empty 2063067531 group, so the group
                    // structure matches on every path.
                    if (ml1Var != null) {
                        long j4 = ml1Var.usedBytes;
                        Number number = ml1Var.trafficBytes;
                        if (!PlaceWithLayerTask) {
                            gnVar.startReplaceGroup(2061334848);
                            SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.height(np0Var, 12));
                            // Without a c value, the usage block shows the expiry text, or
                            // subscription_time_no_expiry when the text is null, and then a ProgressIndicators.linearProgressIndicator
                            // element driven by a SubscriptionElapsedFraction built from the plan and details.
                            if (number == null) {
                                gnVar.startReplaceGroup(2061395360);
                                if (str == null) {
                                    gnVar.startReplaceGroup(1729065675);
                                    str = Updater.stringResource(R.string.subscription_time_no_expiry, gnVar);
                                } else {
                                    gnVar.startReplaceGroup(1729065272);
                                }
                                gnVar.endReplaceGroup();
                                TextViews.text(str, null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) gnVar.consume(jzVar)).getBodySmall(), gnVar, 0, 0, 131066);
                                SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.height(np0Var, 6));
                                // The SubscriptionElapsedFraction is rebuilt and stored with gn.g0 only when gn.h or gn.f
                                // reports a changed plan or details, or when gn.L() returns an.a.
                                // Otherwise the cached instance is reused. The tl below follows
                                // the same rule, keyed on the text.
                                boolean zF = gnVar.changedInstance(ml1Var) | gnVar.changed(uj1Var);
                                Object objL = gnVar.rememberedValue();
                                if (zF || objL == Composer.Companion.getEmpty()) {
                                    objL = new SubscriptionElapsedFraction(ml1Var, uj1Var, (byte) 15);
                                    gnVar.updateRememberedValue(objL);
                                }
                                Function0 w60Var = (Function0) objL;
                                Modifier qp0VarB = DpSizeModifiers.height(DpSizeModifiers.FILL_WIDTH, 4);
                                boolean zF2 = gnVar.changed(str);
                                Object objL2 = gnVar.rememberedValue();
                                if (zF2 || objL2 == Composer.Companion.getEmpty()) {
                                    objL2 = new ContentDescriptionSemantics(str, (byte) 6);
                                    gnVar.updateRememberedValue(objL2);
                                }
                                ProgressIndicators.linearProgressIndicator(w60Var, SemanticsCalls.semantics(qp0VarB, false, (Function1<Object, Object>) objL2), SubscriptionCardColors.accent, SubscriptionCardColors.track, 0, 0.0f, null, gnVar, 0);
                                gnVar.endReplaceGroup();
                            } else if (!z && str != null) {
                                gnVar.startReplaceGroup(2061974626);
                                TextViews.text(str, null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) gnVar.consume(jzVar)).getBodySmall(), gnVar, 0, 0, 131066);
                                SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.height(np0Var, 6));
                                gnVar.endReplaceGroup();
                            } else {
                                gnVar.startReplaceGroup(2062137035);
                                gnVar.endReplaceGroup();
                            }
                            Number remaining;
                            // Remaining is c minus d, floored at 0. For c=100, d=30 it is 70; for
                            // c=100, d=130 it is 0. A null c leaves it null, which skips the usage
                            // row.
                            if (number != null) {
                                long j5 = number.longValue() - j4;
                                remaining = j5 < 0L ? 0L : j5;
                            } else {
                                remaining = null;
                            }
                            if (remaining == null) {
                                gnVar.startReplaceGroup(2062208024);
                                gnVar.endReplaceGroup();
                            } else {
                                gnVar.startReplaceGroup(2062208025);
                                long jLongValue = remaining.longValue();
                                Modifier w10Var = DpSizeModifiers.FILL_WIDTH;
                                // Row holding the used and remaining texts, built with the same
                                // node order as above and closed by the p(true) after the
                                // remaining text.
                                MeasurePolicy ia1VarA2 = CardRowPolicies.rowMeasurePolicy(new SpacedRowArrangement(12, new SpacedAlignment((byte) 1)), Alignment.Companion.getCenterVertically(), gnVar, 6);
                                int IconPaths = Long.hashCode(gnVar.getCompositeKeyHashCode());
                                CompositionLocalMap f11VarI5 = gnVar.getCurrentCompositionLocalMap();
                                Modifier qp0VarC5 = CoroutineScopeBridge.materialize(gnVar, w10Var);
                                gnVar.startReusableNode();
                                if (gnVar.getInserting()) {
                                    gnVar.createNode(tnVar);
                                } else {
                                    gnVar.useNode();
                                }
                                Updater.set(gnVar, CardNodeSetters.setMeasurePolicy, ia1VarA2);
                                Updater.set(gnVar, CardNodeSetters.setLocals, f11VarI5);
                                BuilderHelpers.updateKeyHashAndReconcile(IconPaths, gnVar, CardNodeSetters.setKeyHash, gnVar, CardNodeSetters.reconcile);
                                Updater.set(gnVar, CardNodeSetters.setModifier, qp0VarC5);
                                // The used amount d and the remaining amount are each formatted
                                // with ht.formatShortFileSize and put into the subscription_used and
                                // subscription_remaining strings. Both texts get RowWeights.weight(1.0f); the
                                // remaining text also gets TextAlign(6).
                                String usedText = Updater.stringResource(R.string.subscription_used, new Object[]{ByteSizeFormat.formatShortFileSize(j4, gnVar)}, gnVar);
                                Modifier qp0VarA = RowWeights.weight(1.0f);
                                TextStyle pr1Var = ((Typography) gnVar.consume(jzVar)).getBodySmall();
                                Object[] remainingArgs = new Object[1];
                                TextViews.text(usedText, qp0VarA, j3, 0L, 0L, null, 0L, 0, false, 0, 0, pr1Var, gnVar, 0, 0, 131064);
                                remainingArgs[0] = ByteSizeFormat.formatShortFileSize(jLongValue, gnVar);
                                String remainingText = Updater.stringResource(R.string.subscription_remaining, remainingArgs, gnVar);
                                Modifier qp0VarA2 = RowWeights.weight(1.0f);
                                TextStyle pr1Var2 = ((Typography) gnVar.consume(jzVar)).getBodySmall();
                                TextViews.text(remainingText, qp0VarA2, j3, 0L, 0L, new TextAlign(6), 0L, 0, false, 0, 0, pr1Var2, gnVar, 0, 0, 130040);
                                gnVar.endNode();
                                // Share of the allowance already used, clamped to [0, 1].
                                Number progress = null;
                                if (number != null) {
                                    // A c of 0 or less gives no progress bar, which avoids an
                                    // infinite or NaN ratio from the double division. For d=30,
                                    // c=120 the value is 0.25; for d=150, c=100 it is clamped to
                                    // 1.
                                    if (number.longValue() <= 0L) {
                                        number = null;
                                    }
                                    if (number != null) {
                                        progress = (float) CoroutineUtils.coerceIn((double) j4 / number.longValue(), 0.0d, 1.0d);
                                    }
                                }
                                if (progress == null) {
                                    gnVar.startReplaceGroup(-269500689);
                                    gnVar.endReplaceGroup();
                                } else {
                                    gnVar.startReplaceGroup(-269500688);
                                    float fFloatValue = progress.floatValue();
                                    SpacerAndSnapshots.spacer(gnVar, DpSizeModifiers.height(np0Var, 8));
                                    // The lambda returning the fraction is cached with gn.L() and
                                    // gn.g0, and replaced only when gn.c reports a new float value
                                    // or the slot holds an.a.
                                    boolean zC = gnVar.changed(fFloatValue);
                                    Object obj5 = gnVar.rememberedValue();
                                    if (zC || obj5 == Composer.Companion.getEmpty()) {
                                        obj5 = (Function0) () -> Float.valueOf(fFloatValue);
                                        gnVar.updateRememberedValue(obj5);
                                    }
                                    ProgressIndicators.linearProgressIndicator((Function0) obj5, DpSizeModifiers.height(w10Var, 4), SubscriptionCardColors.accent, SubscriptionCardColors.track, 0, 0.0f, null, gnVar, 48);
                                    gnVar.endReplaceGroup();
                                }
                                gnVar.endReplaceGroup();
                            }
                            gnVar.endReplaceGroup();
                        } else {
                            gnVar.startReplaceGroup(2063067531);
                            gnVar.endReplaceGroup();
                        }
                    } else {
                        gnVar.startReplaceGroup(2063067531);
                        gnVar.endReplaceGroup();
                    }
                    gnVar.endNode();
                } else {
                    gnVar.skipToGroupEnd();
                }
                return coroutineConstants;
            default:
                // Variant 1 reads the flags but ignores them, then passes every stored field and
                // CollectingFunction.P(1572865) to StringUtils.subscriptionCard.
                Composer gnVarI = (Composer) obj;
                ((Number) obj2).intValue();
                StringUtils.subscriptionCard((AppState) payload, (Function0) label, (Modifier) title, this.compact, this.updating, (Modifier) details, this.highlighted, gnVarI, RecomposeScopeImplKt.updateChangedFlags(1572865));
                return coroutineConstants;
        }
    }
}
