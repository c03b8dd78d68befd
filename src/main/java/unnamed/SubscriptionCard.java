/*
 * Renders a subscription card, or forwards to StringUtils.subscriptionCard, depending on which constructor filled
 * the fields. Both constructors store their arguments in the same Object fields, and invoke casts
 * them back to the types for its variant. Variant 0 builds nested layout nodes: a header row with
 * icon, title, status text and chevron, then, when a plan exists and no update is running, a usage
 * block with used and remaining amounts and a progress bar. Those values come from the plan's usedBytes
 * and trafficBytes fields. Every replace group and every node it opens is closed by a matching end call on every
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
     * The Subscription plan for variant 0, which may be null; an AppState for variant 1.
     */
    public final Object payload;
    /**
     * For variant 0 it is cast to State and passed into the cached SubscriptionElapsedFraction; for variant 1 it is the
     * second Modifier handed to StringUtils.subscriptionCard.
     */
    public final Object details;
    /**
     * Variant 0: the optional expiry text, a String that may be null; variant 1: the Function0.
     */
    public final Object label;
    /**
     * Variant 0: the account title, replaced by your_account when StringsKt.isBlank is true for it; variant
     * 1: a Modifier.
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
    public SubscriptionCard(AppState state, Function0 onClick, Modifier modifier, boolean compact, boolean updating, Modifier contentModifier, boolean highlighted, int changed) {
        this.variant = 1;
        this.payload = state;
        this.label = onClick;
        this.title = modifier;
        this.compact = compact;
        this.updating = updating;
        this.details = contentModifier;
        this.highlighted = highlighted;
    }

    /**
     * Builds variant 0 from the compact flag, plan, updating flag, expiry text, details object,
     * highlight flag and account title.
     */
    public SubscriptionCard(boolean compact, Subscription plan, boolean updating, String expiryText, State details, boolean highlighted, String accountTitle) {
        this.variant = 0;
        this.compact = compact;
        this.payload = plan;
        this.updating = updating;
        this.label = expiryText;
        this.details = details;
        this.highlighted = highlighted;
        this.title = accountTitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object details = this.details;
        Object title = this.title;
        Object label = this.label;
        Object payload = this.payload;
        switch (this.variant) {
            case 0:
                Subscription plan = (Subscription) payload;
                String expiryText = (String) label;
                State detailsState = (State) details;
                String accountTitle = (String) title;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // shouldExecute gets bit 0 of the flags and whether the low two bits differ from 2. Flags 2
                // give (0, false) and flags 3 give (1, true). When it returns false, nothing is
                // built and skipToGroupEnd runs instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean compact = this.compact;
                    // Outer padding is 14 in compact mode and 20 otherwise.
                    float padding = compact ? 14 : 20;
                    Modifier base = Modifier.Companion;
                    Modifier paddedModifier = LayoutStatics.padding(base, padding);
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
                    // Each node opened below follows the same order: hash of getCompositeKeyHashCode, getCurrentCompositionLocalMap(), CoroutineScopeBridge.materialize on
                    // its modifier, startReusableNode(), then createNode(constructor) when getInserting is true or useNode() when it
                    // is not, then the CardNodeSetters.setMeasurePolicy, setLocals, setKeyHash/reconcile and setModifier setters. This outer column is
                    // closed by the last endNode() before the method returns.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = CoroutineScopeBridge.materialize(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    CardNodeConstructor constructor = CardNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, CardNodeSetters.setMeasurePolicy, columnPolicy);
                    Updater.set(composer, CardNodeSetters.setLocals, columnLocals);
                    Updater.setCompositeKeyHash(composer, Integer.valueOf(columnKeyHash), CardNodeSetters.setKeyHash);
                    Updater.runInit(composer, CardNodeSetters.reconcile);
                    Updater.set(composer, CardNodeSetters.setModifier, columnModifier);
                    // Header row: icon box, then the text column, then the chevron; it is closed
                    // by the endNode() that follows the chevron.
                    MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                    Modifier headerModifier = CoroutineScopeBridge.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, CardNodeSetters.setMeasurePolicy, headerPolicy);
                    Updater.set(composer, CardNodeSetters.setLocals, headerLocals);
                    BuilderHelpers.updateKeyHashAndReconcile(headerKeyHash, composer, CardNodeSetters.setKeyHash, composer, CardNodeSetters.reconcile);
                    Updater.set(composer, CardNodeSetters.setModifier, headerModifier);
                    // Icon box is 40 in compact mode and 50 otherwise. Its background is ColorKt.Color of
                    // the constant when highlighted and SubscriptionCardColors.accent when not.
                    Modifier iconBoxSize = DpSizeModifiers.squareSize(base, compact ? 40 : 50);
                    boolean highlighted = this.highlighted;
                    Modifier iconBoxBackground = BackgroundAndSize.background(iconBoxSize, highlighted ? ColorKt.Color(4293519084L) : SubscriptionCardColors.accent, RoundedCornerShapeKt.getCircleShape());
                    MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int iconBoxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap iconBoxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier iconBoxModifier = CoroutineScopeBridge.materialize(composer, iconBoxBackground);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, CardNodeSetters.setMeasurePolicy, iconBoxPolicy);
                    Updater.set(composer, CardNodeSetters.setLocals, iconBoxLocals);
                    BuilderHelpers.updateKeyHashAndReconcile(iconBoxKeyHash, composer, CardNodeSetters.setKeyHash, composer, CardNodeSetters.reconcile);
                    Updater.set(composer, CardNodeSetters.setModifier, iconBoxModifier);
                    Modifier iconSize = DpSizeModifiers.squareSize(base, 24);
                    // Icon is drawn at 24 with tint SubscriptionCardColors.secondary when highlighted and IconColors.background when not; the
                    // next endNode() closes the icon box.
                    MiscComposeCalls.icon(SubscriptionCardIcons.User, iconSize, highlighted ? SubscriptionCardColors.secondary : IconColors.background, composer, 54, 0);
                    composer.endNode();
                    // Spacer between icon box and text column: 12 in compact mode, 16 otherwise.
                    SpacerAndSnapshots.spacer(composer, DpSizeModifiers.width(base, compact ? 12 : 16));
                    Modifier textColumnWeight = RowWeights.weight(1.0f);
                    // Text column holding the title and status line, closed by the endNode() after
                    // the status text is drawn.
                    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
                    int textColumnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier textColumnModifier = CoroutineScopeBridge.materialize(composer, textColumnWeight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, CardNodeSetters.setMeasurePolicy, textColumnPolicy);
                    Updater.set(composer, CardNodeSetters.setLocals, textColumnLocals);
                    BuilderHelpers.updateKeyHashAndReconcile(textColumnKeyHash, composer, CardNodeSetters.setKeyHash, composer, CardNodeSetters.reconcile);
                    Updater.set(composer, CardNodeSetters.setModifier, textColumnModifier);
                    composer.startReplaceGroup(4295246);
                    // When StringsKt.isBlank is true for the stored title, the your_account string is shown
                    // instead. The startReplaceGroup/endReplaceGroup pair around this stays balanced whichever text is
                    // chosen.
                    String titleText = StringsKt.isBlank(accountTitle) ? Updater.stringResource(R.string.your_account, composer) : accountTitle;
                    composer.endReplaceGroup();
                    CompositionLocal localTypography = TypographyKt.getLocalTypography();
                    Typography typography = (Typography) composer.consume(localTypography);
                    // Title colour is SubscriptionCardColors.highlightedTitle when highlighted and SubscriptionCardColors.text when not; the text is given
                    // a limit of 2 in the slot where the status line also passes 2.
                    long titleColor = highlighted ? SubscriptionCardColors.highlightedTitle : SubscriptionCardColors.text;
                    TextViews.text(titleText, null, titleColor, 0L, 0L, null, 0L, 2, false, 1, 0, typography.getTitleSmall(), composer, 0, 24960, 110586);
                    SpacerAndSnapshots.spacer(composer, DpSizeModifiers.height(base, 4));
                    boolean updating = this.updating;
                    String statusText;
                    // The status line shows the updating text; otherwise the plan name for the
                    // locale; otherwise subscription_none when there is no plan or no usable name.
                    if (updating) {
                        composer.startReplaceGroup(4304171);
                        statusText = Updater.stringResource(R.string.subscription_updating, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(133483150);
                        if (plan == null) {
                            composer.startReplaceGroup(133495239);
                            composer.endReplaceGroup();
                            statusText = null;
                        } else {
                            composer.startReplaceGroup(4306298);
                            // Language of the first locale in the Configuration read through AndroidCompositionLocals_androidKt.getLocalConfiguration().
                            String language = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0).getLanguage();
                            language.getClass();
                            Map map = plan.localizedNames;
                            // Lower-cased with Locale.ROOT; CardTextHelpers.substringBefore is then applied with '-' and
                            // after that with '_' to build the key looked up in localizedNames.
                            String lowerCase = language.toLowerCase(Locale.ROOT);
                            lowerCase.getClass();
                            // Plan name for the current language, falling back to English and then to the default name.
                            statusText = (String) map.get(CardTextHelpers.substringBefore(CardTextHelpers.substringBefore(lowerCase, '-'), '_'));
                            // A localized entry for which StringsKt.isBlank is true counts as missing, so the
                            // "en" entry is tried next under the same test.
                            if (statusText != null && StringsKt.isBlank(statusText)) {
                                statusText = null;
                            }
                            if (statusText == null) {
                                statusText = (String) map.get("en");
                                if (statusText == null || StringsKt.isBlank(statusText)) {
                                    statusText = null;
                                }
                                if (statusText == null) {
                                    // planName may itself be null; that leads to subscription_none
                                    // below.
                                    statusText = plan.planName;
                                }
                            }
                            composer.endReplaceGroup();
                        }
                        // Also reached when the plan is null, so a card without a plan shows
                        // subscription_none.
                        if (statusText == null) {
                            composer.startReplaceGroup(4308295);
                            statusText = Updater.stringResource(R.string.subscription_none, composer);
                        } else {
                            composer.startReplaceGroup(4305908);
                        }
                        // These close the inner 4308295/4305908 group and then the 133483150 group
                        // that opened this branch.
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    }
                    Typography statusTypography = (Typography) composer.consume(localTypography);
                    long secondaryColor = SubscriptionCardColors.secondary;
                    TextViews.text(statusText, null, secondaryColor, 0L, 0L, null, 0L, 2, false, 1, 0, statusTypography.getBodySmall(), composer, 0, 24960, 110586);
                    composer.endNode();
                    // The header shows the expiry text only in compact mode, when no update is
                    // running, when the text is non-null and when the plan's trafficBytes is non-null. It is
                    // width-limited through DpSizeModifiers.widthIn with 160. In the non-compact case the same text
                    // is shown in the usage block instead.
                    if (compact && !updating && expiryText != null && (plan != null ? plan.trafficBytes : null) != null) {
                        composer.startReplaceGroup(1769962823);
                        Modifier expiryModifier = LayoutStatics.padding(DpSizeModifiers.widthIn(base, 160.0f, 1), 10.0f, 0.0f, 2);
                        TextViews.text(expiryText, expiryModifier, SubscriptionCardColors.text, 0L, 0L, new TextAlign(6), 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getBodySmall(), composer, 48, 0, 130040);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1770168911);
                        composer.endReplaceGroup();
                    }
                    // Chevron at 16 in colour SubscriptionCardColors.secondary; the endNode() after it closes the header row.
                    MiscComposeCalls.icon(SubscriptionCardIcons.Chevron, DpSizeModifiers.squareSize(base, 16), secondaryColor, composer, 54, 0);
                    composer.endNode();
                    // The usage block is drawn only when a plan exists and no update is running.
                    // The other two paths emit the same empty 2063067531 group, so the group
                    // structure matches on every path.
                    if (plan != null) {
                        long usedBytes = plan.usedBytes;
                        Number trafficBytes = plan.trafficBytes;
                        if (!updating) {
                            composer.startReplaceGroup(2061334848);
                            SpacerAndSnapshots.spacer(composer, DpSizeModifiers.height(base, 12));
                            // Without a trafficBytes value, the usage block shows the expiry text, or
                            // subscription_time_no_expiry when the text is null, and then a ProgressIndicators.linearProgressIndicator
                            // element driven by a SubscriptionElapsedFraction built from the plan and details.
                            if (trafficBytes == null) {
                                composer.startReplaceGroup(2061395360);
                                if (expiryText == null) {
                                    composer.startReplaceGroup(1729065675);
                                    expiryText = Updater.stringResource(R.string.subscription_time_no_expiry, composer);
                                } else {
                                    composer.startReplaceGroup(1729065272);
                                }
                                composer.endReplaceGroup();
                                TextViews.text(expiryText, null, secondaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getBodySmall(), composer, 0, 0, 131066);
                                SpacerAndSnapshots.spacer(composer, DpSizeModifiers.height(base, 6));
                                // The SubscriptionElapsedFraction is rebuilt and stored with updateRememberedValue only when changedInstance or changed
                                // reports a changed plan or details, or when rememberedValue() returns Composer.Empty.
                                // Otherwise the cached instance is reused. The ContentDescriptionSemantics below follows
                                // the same rule, keyed on the text.
                                boolean inputsChanged = composer.changedInstance(plan) | composer.changed(detailsState);
                                Object rememberedFraction = composer.rememberedValue();
                                if (inputsChanged || rememberedFraction == Composer.Companion.getEmpty()) {
                                    rememberedFraction = new SubscriptionElapsedFraction(plan, detailsState, (byte) 15);
                                    composer.updateRememberedValue(rememberedFraction);
                                }
                                Function0 elapsedFraction = (Function0) rememberedFraction;
                                Modifier progressModifier = DpSizeModifiers.height(DpSizeModifiers.FILL_WIDTH, 4);
                                boolean textChanged = composer.changed(expiryText);
                                Object semanticsBlock = composer.rememberedValue();
                                if (textChanged || semanticsBlock == Composer.Companion.getEmpty()) {
                                    semanticsBlock = new ContentDescriptionSemantics(expiryText, (byte) 6);
                                    composer.updateRememberedValue(semanticsBlock);
                                }
                                ProgressIndicators.linearProgressIndicator(elapsedFraction, SemanticsCalls.semantics(progressModifier, false, (Function1<Object, Object>) semanticsBlock), SubscriptionCardColors.accent, SubscriptionCardColors.track, 0, 0.0f, null, composer, 0);
                                composer.endReplaceGroup();
                            } else if (!compact && expiryText != null) {
                                composer.startReplaceGroup(2061974626);
                                TextViews.text(expiryText, null, secondaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getBodySmall(), composer, 0, 0, 131066);
                                SpacerAndSnapshots.spacer(composer, DpSizeModifiers.height(base, 6));
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(2062137035);
                                composer.endReplaceGroup();
                            }
                            Number remaining;
                            // Remaining is trafficBytes minus usedBytes, floored at 0. For trafficBytes=100, usedBytes=30 it is 70; for
                            // trafficBytes=100, usedBytes=130 it is 0. A null trafficBytes leaves it null, which skips the usage
                            // row.
                            if (trafficBytes != null) {
                                long difference = trafficBytes.longValue() - usedBytes;
                                remaining = difference < 0L ? 0L : difference;
                            } else {
                                remaining = null;
                            }
                            if (remaining == null) {
                                composer.startReplaceGroup(2062208024);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(2062208025);
                                long remainingBytes = remaining.longValue();
                                Modifier fillWidth = DpSizeModifiers.FILL_WIDTH;
                                // Row holding the used and remaining texts, built with the same
                                // node order as above and closed by the endNode() after the
                                // remaining text.
                                MeasurePolicy usageRowPolicy = CardRowPolicies.rowMeasurePolicy(new SpacedRowArrangement(12, new SpacedAlignment((byte) 1)), Alignment.Companion.getCenterVertically(), composer, 6);
                                int usageRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                CompositionLocalMap usageRowLocals = composer.getCurrentCompositionLocalMap();
                                Modifier usageRowModifier = CoroutineScopeBridge.materialize(composer, fillWidth);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(constructor);
                                } else {
                                    composer.useNode();
                                }
                                Updater.set(composer, CardNodeSetters.setMeasurePolicy, usageRowPolicy);
                                Updater.set(composer, CardNodeSetters.setLocals, usageRowLocals);
                                BuilderHelpers.updateKeyHashAndReconcile(usageRowKeyHash, composer, CardNodeSetters.setKeyHash, composer, CardNodeSetters.reconcile);
                                Updater.set(composer, CardNodeSetters.setModifier, usageRowModifier);
                                // The used amount usedBytes and the remaining amount are each formatted
                                // with ByteSizeFormat.formatShortFileSize and put into the subscription_used and
                                // subscription_remaining strings. Both texts get RowWeights.weight(1.0f); the
                                // remaining text also gets TextAlign(6).
                                String usedText = Updater.stringResource(R.string.subscription_used, new Object[]{ByteSizeFormat.formatShortFileSize(usedBytes, composer)}, composer);
                                Modifier usedWeight = RowWeights.weight(1.0f);
                                TextStyle usedStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
                                Object[] remainingArgs = new Object[1];
                                TextViews.text(usedText, usedWeight, secondaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, usedStyle, composer, 0, 0, 131064);
                                remainingArgs[0] = ByteSizeFormat.formatShortFileSize(remainingBytes, composer);
                                String remainingText = Updater.stringResource(R.string.subscription_remaining, remainingArgs, composer);
                                Modifier remainingWeight = RowWeights.weight(1.0f);
                                TextStyle remainingStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
                                TextViews.text(remainingText, remainingWeight, secondaryColor, 0L, 0L, new TextAlign(6), 0L, 0, false, 0, 0, remainingStyle, composer, 0, 0, 130040);
                                composer.endNode();
                                // Share of the allowance already used, clamped to [0, 1].
                                Number progress = null;
                                if (trafficBytes != null) {
                                    // A trafficBytes of 0 or less gives no progress bar, which avoids an
                                    // infinite or NaN ratio from the double division. For usedBytes=30,
                                    // trafficBytes=120 the value is 0.25; for usedBytes=150, trafficBytes=100 it is clamped to
                                    // 1.
                                    if (trafficBytes.longValue() <= 0L) {
                                        trafficBytes = null;
                                    }
                                    if (trafficBytes != null) {
                                        progress = (float) CoroutineUtils.coerceIn((double) usedBytes / trafficBytes.longValue(), 0.0d, 1.0d);
                                    }
                                }
                                if (progress == null) {
                                    composer.startReplaceGroup(-269500689);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(-269500688);
                                    float fraction = progress.floatValue();
                                    SpacerAndSnapshots.spacer(composer, DpSizeModifiers.height(base, 8));
                                    // The lambda returning the fraction is cached with rememberedValue() and
                                    // updateRememberedValue, and replaced only when changed reports a new float value
                                    // or the slot holds Composer.Empty.
                                    boolean fractionChanged = composer.changed(fraction);
                                    Object fractionLambda = composer.rememberedValue();
                                    if (fractionChanged || fractionLambda == Composer.Companion.getEmpty()) {
                                        fractionLambda = (Function0) () -> Float.valueOf(fraction);
                                        composer.updateRememberedValue(fractionLambda);
                                    }
                                    ProgressIndicators.linearProgressIndicator((Function0) fractionLambda, DpSizeModifiers.height(fillWidth, 4), SubscriptionCardColors.accent, SubscriptionCardColors.track, 0, 0.0f, null, composer, 48);
                                    composer.endReplaceGroup();
                                }
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2063067531);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(2063067531);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                // Variant 1 reads the flags but ignores them, then passes every stored field and
                // RecomposeScopeImplKt.updateChangedFlags(1572865) to StringUtils.subscriptionCard.
                Composer forwardingComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                StringUtils.subscriptionCard((AppState) payload, (Function0) label, (Modifier) title, this.compact, this.updating, (Modifier) details, this.highlighted, forwardingComposer, RecomposeScopeImplKt.updateChangedFlags(1572865));
                return unit;
        }
    }
}
