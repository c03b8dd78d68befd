/*
 * Multi-purpose callback whose kind byte picks one of four behaviours over three stored objects
 * and a flag. Kind 0 draws a label row. Kind 1 is a comparator that orders two ConfigSource
 * servers by a list of ranking rules. Kind 2 builds a full location row with a leading icon or
 * flag, the name, detail, status and a trailing icon. Any other kind draws an app row. The render
 * arguments change meaning per kind: composer and changed flags for the UI kinds, and the two
 * servers being compared for kind 1.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.raldeza.tv.R;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LocationLambda implements ContentRenderer {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean flag;

    /**
     * Constructor for kinds 0 and the fallback, whose render casts primary, secondary and
     * tertiary. Objects that do not fit the chosen kind make render throw ClassCastException.
     */
    public LocationLambda(Object primary, FlowState flowState, Modifier modifier, boolean selected, int changed, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = flowState;
        this.tertiary = modifier;
        this.flag = selected;
    }

    /**
     * Constructor for the comparator and location-row kinds. For kind 1, primary is the rule list,
     * secondary the map and tertiary the ServerOrdering, and the boolean is passed to serverRank.
     * For kind 2 they are the config, the status and the highlight holder, and the boolean picks
     * the check icon.
     */
    public LocationLambda(Object primary, boolean flag, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object render(Object first, Object second) {
        final byte kind = this.kind;
        final boolean flag = this.flag;
        final Unit unit = Unit.INSTANCE;
        final Object tertiary = this.tertiary;
        final Object secondary = this.secondary;
        final Object primary = this.primary;

        switch (kind) {
            case 0: {
                // Kind 0 reads primary as the label string.
                final String label = (String) primary;
                final FlowState flowState = (FlowState) secondary;
                final Modifier modifier = (Modifier) tertiary;
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                IoUtils.labelRow(label, flowState, modifier, this.flag, composer, AppHelpers.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                // In kind 1, first and second are the two servers being compared, and each rule ranks both
                // of them through serverRank.
                final List rules = (List) primary;
                final Map map = (Map) secondary;
                final ServerOrdering ordering = (ServerOrdering) tertiary;
                final ConfigSource left = (ConfigSource) first;
                final ConfigSource right = (ConfigSource) second;
                final Iterator iterator = rules.iterator();
                while (true) {
                    Integer result;
                    if (iterator.hasNext()) {
                        final OrderingRule rule = (OrderingRule) iterator.next();
                        left.getClass();
                        // left and right are null-checked only inside the loop, so with an empty
                        // rule list a null server passes and the result is 0.
                        final int leftRank = AppHelpers.serverRank(flag, map, ordering, left, rule);
                        right.getClass();
                        final int comparison = StringUtils.compareInts(leftRank, AppHelpers.serverRank(flag, map, ordering, right, rule));
                        result = comparison;
                        // A tie on this rule becomes null, so the loop moves on to the next rule
                        // and the first non-zero comparison decides. For example, ranks 3 and 3 on
                        // the first rule, then 1 and 4 on the second, return compareInts(1, 4).
                        if (comparison == 0) {
                            result = null;
                        }
                        if (result == null) {
                            continue;
                        }
                    } else {
                        result = null;
                    }
                    // Reached either on the first rule that decides or after every rule ties, in
                    // which case the two servers compare equal.
                    return result != null ? result.intValue() : 0;
                }
            }
            case 2: {
                final ConfigSource config = (ConfigSource) primary;
                final StatusInfo status = (StatusInfo) secondary;
                final State highlighted = (State) tertiary;
                final Composer composer = (Composer) first;
                final int changed = (Integer) second;
                // The row runs only when shouldExecute allows it, given bit 1 of the flags and
                // whether the low two bits differ from 2. Otherwise skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    final Modifier empty = Modifier.Companion;
                    // The outer row gets a 55 minimum size with padding of 10 and 5, and its
                    // children are spaced 11 apart and centered vertically.
                    final Modifier rowModifier = UiBlocks.padding(SizeModifiers.minSize(empty, 55.0f, 0.0f, 2), 10.0f, 5.0f);
                    final MeasurePolicy rowPolicy = RowPolicies.rowPolicy(new SpacedArrangement(11.0f, new ArrangeAlign((byte)1)), LayoutDefaults.centerVertically, composer, 54);
                    // The key hash, current locals and materialized modifier are read before the
                    // node starts, then written into it by the setters below.
                    final int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    final Modifier modifier = SharedOps.materializeModifier(composer, rowModifier);
                    NodeFactory.Companion.getClass();
                    final NodeConstructor constructor = NodeUpdaters.constructor;
                    // A new node is created only while the composer is inserting; otherwise the
                    // node already at this position is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    final NodeSetter setPolicy = NodeUpdaters.setPolicy;
                    SupportUtils.updateNode(composer, setPolicy, rowPolicy);
                    final NodeSetter setLocals = NodeUpdaters.setLocals;
                    SupportUtils.updateNode(composer, setLocals, locals);
                    final Integer hashValue = keyHash;
                    final NodeSetter setKeyHash = NodeUpdaters.setKeyHash;
                    SupportUtils.updateKeyHash(composer, hashValue, setKeyHash);
                    // Reconciliation runs after the key hash is set and before the modifier; the
                    // box and column nodes repeat the same order.
                    final NodeReconciler reconcile = NodeUpdaters.reconcile;
                    SupportUtils.reconcileNode(composer, reconcile);
                    final NodeSetter setModifier = NodeUpdaters.setModifier;
                    SupportUtils.updateNode(composer, setModifier, modifier);
                    // With no config, the leading slot is a 37 by 29 centered box holding a
                    // 23-square bolt icon in the accent color instead of a country flag.
                    if (config == null) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between having a config and not having one never reuses the
                        // other branch's slots.
                        composer.startReplaceGroup(514488138);
                        final Modifier boxModifier = SizeModifiers.size(empty, 37.0f, 29.0f);
                        final MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(LayoutDefaults.center, false);
                        final int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        final CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        final Modifier boxMaterialized = SharedOps.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        SupportUtils.updateNode(composer, setPolicy, boxPolicy);
                        SupportUtils.updateNode(composer, setLocals, boxLocals);
                        BuilderHelpers.updateKeyHashAndReconcile(boxKeyHash, composer, setKeyHash, composer, reconcile);
                        SupportUtils.updateNode(composer, setModifier, boxMaterialized);
                        final Modifier iconModifier = SizeModifiers.squareSize(empty, 23.0f);
                        final long iconColor = Palette.accent;
                        IoUtils.drawIcon(IconKind.Bolt, iconModifier, iconColor, composer, 54, 0);
                        // Closes the box node and then the replace group. Every start here must be
                        // matched by one end, or the composer's groups go out of balance.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(514643789);
                        // An explicit country code always wins; the name is inspected only when
                        // the code is null.
                        String countryCode = config.countryCode;
                        resolve: {
                            if (countryCode == null) {
                                // Matching uses the name lowercased with the root locale, so the
                                // case of the server name does not matter against the
                                // all-lowercase terms.
                                final String name = config.name.toLowerCase(Locale.ROOT);
                                name.getClass();
                                // Term groups are tried in a fixed order: German, Dutch,
                                // Ukrainian, then Sudan, Egypt, and France or Paris. The first
                                // match decides. For example, the name "Berlin 3" becomes "berlin
                                // 3" and is checked against germany, german, deutsch, frankfurt
                                // and then berlin; a match there gives DE without trying the later
                                // groups.
                                final List germanTerms = CollectionUtils.asList(new String[] { "germany", "german", "deutsch", "frankfurt", "berlin" });
                                if (!germanTerms.isEmpty()) {
                                    final Iterator iterator = germanTerms.iterator();
                                    while (iterator.hasNext()) {
                                        if (StringUtils.contains((CharSequence) iterator.next(), name)) {
                                            countryCode = "DE";
                                            break resolve;
                                        }
                                    }
                                }
                                final List dutchTerms = CollectionUtils.asList(new String[] { "netherlands", "dutch", "amsterdam" });
                                if (!dutchTerms.isEmpty()) {
                                    final Iterator iterator = dutchTerms.iterator();
                                    while (iterator.hasNext()) {
                                        if (StringUtils.contains((CharSequence) iterator.next(), name)) {
                                            countryCode = "NL";
                                            break resolve;
                                        }
                                    }
                                }
                                final List ukrainianTerms = CollectionUtils.asList(new String[] { "ukraine", "kyiv", "kiev" });
                                if (!ukrainianTerms.isEmpty()) {
                                    final Iterator iterator = ukrainianTerms.iterator();
                                    while (iterator.hasNext()) {
                                        if (StringUtils.contains((CharSequence) iterator.next(), name)) {
                                            countryCode = "UA";
                                            break resolve;
                                        }
                                    }
                                }
                                // After the three lists, single terms are checked; a name that
                                // matches none of them leaves the code null.
                                if (StringUtils.contains("sudan", name)) {
                                    countryCode = "SD";
                                } else if (StringUtils.contains("egypt", name)) {
                                    countryCode = "EG";
                                } else if (!StringUtils.contains("france", name) && !StringUtils.contains("paris", name)) {
                                    countryCode = null;
                                } else {
                                    countryCode = "FR";
                                }
                            }
                        }
                        // countryFlag receives null when nothing matched.
                        StringUtils.countryFlag(countryCode, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // The middle column takes weight 1 of the row and stacks the name above the
                    // detail lines.
                    final Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    final MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, LayoutDefaults.start, composer, 0);
                    final int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    final Modifier columnMaterialized = SharedOps.materializeModifier(composer, weight);
                    NodeFactory.Companion.getClass();
                    final NodeConstructor columnConstructor = NodeUpdaters.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor);
                    } else {
                        composer.useNode();
                    }
                    SupportUtils.updateNode(composer, NodeUpdaters.setPolicy, columnPolicy);
                    SupportUtils.updateNode(composer, NodeUpdaters.setLocals, columnLocals);
                    SupportUtils.updateKeyHash(composer, columnKeyHash, NodeUpdaters.setKeyHash);
                    SupportUtils.reconcileNode(composer, NodeUpdaters.reconcile);
                    SupportUtils.updateNode(composer, NodeUpdaters.setModifier, columnMaterialized);
                    String label;
                    if (config != null) {
                        label = config.name;
                    } else {
                        label = null;
                    }
                    // Without a config name, the label falls back to the smart_location string
                    // resource. The empty group on the other path keeps the group structure the
                    // same on both paths.
                    if (label == null) {
                        composer.startReplaceGroup(440495920);
                        label = SupportUtils.loadString(R.string.smart_location, composer);
                    } else {
                        composer.startReplaceGroup(440495424);
                    }
                    composer.endReplaceGroup();
                    final CompositionLocal typographyKey = TypographyKt.getLocalTypography();
                    // The title text uses the title style from the current typography.
                    TextBlocks.text(label, null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, ((Typography) composer.consume(typographyKey)).getTitleMedium(), composer, 0, 24960, 110590);
                    if (config == null) {
                        composer.startReplaceGroup(440502113);
                        TextBlocks.text(SupportUtils.loadString(R.string.tv_smart_location_detail, composer), null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyKey)).getBodySmall(), composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(770840596);
                        // Detail text appears only when describe returns a non-null value; the
                        // empty group keeps the slot layout of both paths aligned.
                        final String detail = StringUtils.describe(config);
                        if (detail == null) {
                            composer.startReplaceGroup(770882259);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(770882260);
                            TextBlocks.text(detail, null, Palette.muted, 0L, 0L, null, 0L, 2, false, 1, 0, ((Typography) composer.consume(typographyKey)).getBodySmall(), composer, 0, 24960, 110586);
                            composer.endReplaceGroup();
                        }
                        // A missing status is shown as a new StatusInfo(1, null) rather than left
                        // out.
                        StringUtils.statusBadge(status == null ? new StatusInfo(1, null) : status, composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    // The trailing icon is a check when the flag is set and a chevron otherwise.
                    // Its color is accent when the flag is set or the highlight holder is true,
                    // and muted otherwise. For example, flag false with highlighted true gives an
                    // accent chevron.
                    IoUtils.drawIcon(flag ? IconKind.Check : IconKind.Chevron, SizeModifiers.squareSize(empty, 15.0f),
                            !flag && !((Boolean) highlighted.getValue()).booleanValue() ? Palette.muted : Palette.accent, composer, 48, 0);
                    // Closes the outer row node that was opened at the start.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The fallback kind reads primary as an AppState and draws an app row with changed
                // flags 1.
                final AppState appState = (AppState) primary;
                final FlowState flowState = (FlowState) secondary;
                final Modifier modifier = (Modifier) tertiary;
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                StringUtils.appRow(appState, flowState, modifier, this.flag, composer, AppHelpers.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
