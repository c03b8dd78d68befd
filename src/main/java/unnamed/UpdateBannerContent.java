/*
 * Composable body for a banner panel: a box whose width weight and background color come from
 * state, holding a dotted map image and a centered column. The column shows a weighted text area
 * drawn by BannerTextContent, an 8.0 spacer, and then one action. That action is an update button
 * when update info is present, or state controls otherwise. Every field is captured from the
 * caller and only read here. The three StateHolder values are read during composition, so changes
 * to them recompose this block. Nodes are opened and closed in pairs on the composer, so the start
 * and end calls must stay balanced.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;

import com.raldeza.tv.R;

import java.util.List;
import kotlin.Unit;

public final class UpdateBannerContent implements ContentRenderer {
    public final StateHolder weight;
    public final StateHolder color;
    public final StateHolder dotScale;
    public final FocusHandle actionFocus;
    public final FocusHandle iconFocus;
    public final NotificationInfo updateInfo;
    public final Action onUpdateClick;
    public final AppState appState;
    public final Action onDismiss;
    public final boolean showIcon;
    public final BannerStyle style;
    public final FocusHandle textFocus;
    public final Action onClick;
    public final boolean enabled;
    public final String title;
    public final List items;
    public final boolean expanded;
    public final long durationMs;
    public final long delayMs;
    public final FocusHandle blockFocus;
    public final String subtitle;
    public final String label;

    public UpdateBannerContent(StateHolder weight, StateHolder color, StateHolder dotScale, FocusHandle actionFocus,
            FocusHandle iconFocus, NotificationInfo updateInfo, Action onUpdateClick, AppState appState,
            Action onDismiss, boolean showIcon, BannerStyle style, FocusHandle textFocus, Action onClick,
            boolean enabled, String title, List items, boolean expanded, long durationMs, long delayMs,
            FocusHandle blockFocus, String subtitle, String label) {
        this.weight = weight;
        this.color = color;
        this.dotScale = dotScale;
        this.actionFocus = actionFocus;
        this.iconFocus = iconFocus;
        this.updateInfo = updateInfo;
        this.onUpdateClick = onUpdateClick;
        this.appState = appState;
        this.onDismiss = onDismiss;
        this.showIcon = showIcon;
        this.style = style;
        this.textFocus = textFocus;
        this.onClick = onClick;
        this.enabled = enabled;
        this.title = title;
        this.items = items;
        this.expanded = expanded;
        this.durationMs = durationMs;
        this.delayMs = delayMs;
        this.blockFocus = blockFocus;
        this.subtitle = subtitle;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Runs only when the change flags require it; otherwise skipToGroupEnd keeps the previous
        // content.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The weight is what remains when the state value is subtracted from one: 0.25 gives
            // 0.75, while 1.0 or more gives zero or less and fails the check below.
            float weight = 1.0F - ((Number) this.weight.getValue()).floatValue();
            // Written as !(weight > 0.0) so that a NaN weight also fails.
            if (!(weight > 0.0)) {
                Checks.illegalArgument("invalid weight; must be greater than zero");
            }

            // The weight is capped at Float.MAX_VALUE, which matters only when the state holds
            // negative infinity and the weight becomes positive infinity.
            Modifier backgroundModifier = UiBasics.background(
                    RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true).then(SizeModifiers.FILL_HEIGHT),
                    ColorValues.of(this.color.getValue()), UiBasics.RECTANGLE);

            // Box holding the world map background
            MeasurePolicy boxPolicy = Boxes.boxPolicy(Alignments.CENTER, false);
            // The key hash and the local values are read before the node is started, then written
            // into it below.
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = UiKit.materialize(composer, backgroundModifier);
            NodeFactory constructor = NodeOps.CONSTRUCTOR;
            // A new node is created on first insertion; during recomposition the existing node is
            // reused and only the setters below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The measure policy, locals, key hash, attach callback and modifier are applied to
            // the box node in this order, and the column repeats the same steps.
            NodeSetter setPolicy = NodeOps.SET_MEASURE_POLICY;
            Composables.set(composer, setPolicy, boxPolicy);
            NodeSetter setLocals = NodeOps.SET_LOCALS;
            Composables.set(composer, setLocals, boxLocals);
            Integer boxKey = boxKeyHash;
            NodeSetter setKeyHash = NodeOps.SET_KEY_HASH;
            Composables.setKeyHash(composer, boxKey, setKeyHash);
            NodeCallback onAttach = NodeOps.ON_ATTACH;
            Composables.runOnNode(composer, onAttach);
            NodeSetter setModifier = NodeOps.SET_MODIFIER;
            Composables.set(composer, setModifier, boxModifier);

            // The map image fills the box inside padding of 32 and 18 and is cropped to that area.
            Painter mapPainter = CoroutineUtils.painterResource(R.drawable.world_map_dots, composer);
            Modifier fillSize = SizeModifiers.FILL_SIZE;
            Modifier imageModifier = Layouts.padding(fillSize, 32.0F, 18.0F);
            // The dotScale value goes straight into the image call, so each change to that state
            // redraws the map with the new value.
            float mapAlpha = ((Number) this.dotScale.getValue()).floatValue();
            UiBasics.image(mapPainter, imageModifier, null, ContentScaling.CROP, mapAlpha, composer, 25016, 72);

            // Column holding the text block and the action below it
            Modifier columnPadding = Layouts.padding(fillSize, 26.0F, 16.0F);
            Alignment.Horizontal centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            // Children are centered both vertically and horizontally inside the padded column.
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.CENTER, centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = UiKit.materialize(composer, columnPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composables.set(composer, setPolicy, columnPolicy);
            Composables.set(composer, setLocals, columnLocals);
            // Sets the key hash and runs the attach callback in one helper, matching the two
            // separate steps used for the box.
            BuilderHelpers.updateKeyHashAndReconcile(columnKeyHash, composer, setKeyHash, composer, onAttach);
            Composables.set(composer, setModifier, columnModifier);

            // Weight 1 lets the text area take whatever height the spacer and the action leave.
            Modifier textWeight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            Modifier fillWidth = SizeModifiers.FILL_WIDTH;
            AppState appState = this.appState;
            FocusHandle textFocus = this.textFocus;
            FocusHandle iconFocus = this.iconFocus;
            boolean showIcon = this.showIcon;
            FocusHandle actionFocus = this.actionFocus;
            Layouts.box(textWeight.then(fillWidth), Alignments.CENTER_START,
                    Lambdas.composableLambda(-1232612116,
                            new BannerTextContent(this.style, appState, textFocus, iconFocus, this.onClick,
                                    this.enabled, this.title, this.items, this.expanded, showIcon,
                                    this.durationMs, this.delayMs, this.blockFocus, actionFocus, this.subtitle,
                                    this.label),
                            composer),
                    composer, 3120, 4);

            Modifier modifierRoot = Modifier.Companion;
            Sizes.spacer(composer, SizeModifiers.height(modifierRoot, 8.0F));
            // The action is limited by widthIn with 510 and is bound to the actionFocus handle
            // requester.
            Modifier actionBase = UiKit.focusRequester(SizeModifiers.widthIn(modifierRoot, 510.0F, 1), actionFocus);
            // The focus handler is remembered and rebuilt only when iconFocus changed or no value
            // is stored yet; a change to textFocus alone keeps the stored handler.
            boolean iconFocusChanged = composer.changed(iconFocus);
            Object focusHandler = composer.rememberedValue();
            if (iconFocusChanged || focusHandler == Composer.Companion.getEmpty()) {
                focusHandler = new FocusChangeHandler(textFocus, iconFocus, (byte) 0);
                composer.updateRememberedValue(focusHandler);
            }
            Modifier actionModifier = FocusModifiers.onFocusChanged(actionBase, (Invokable) focusHandler);

            NotificationInfo updateInfo = this.updateInfo;
            // Each branch sits in its own replace group with a distinct key, so switching between
            // the update button and the state controls replaces that content instead of reusing
            // it.
            if (updateInfo != null) {
                composer.startReplaceGroup(975043572);
                // The update's version name is passed as the format argument of the
                // update_available string.
                String updateText = Composables.stringResource(R.string.update_available,
                        new Object[]{updateInfo.versionName}, composer);
                Modifier updateModifier = actionModifier.then(fillWidth);
                UiKit.actionButton(updateText, this.onUpdateClick, updateModifier, IconKind.ArrowDown, false, true,
                        false, composer, 1575936, 176);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(975310885);
                StringUtils.stateControls(appState, this.onDismiss, actionModifier, showIcon, composer, 0);
                composer.endReplaceGroup();
            }

            // These two ends close the column node and then the box node, matching the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
