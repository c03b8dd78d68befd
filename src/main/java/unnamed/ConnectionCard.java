/*
 * Composable content for a connection card inside a box scope. It lays out a centered column with
 * a status view, a connect button sized from the available width, a title, an optional peer label
 * and a help or speed line. All shown data comes from fields captured at construction. The
 * composer tracks groups and remembered values, so each startReplaceGroup needs its matching end,
 * and the node opened by startReusableNode is closed by endNode(). When the change flags allow it,
 * the composer skips the whole group instead.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.raldeza.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class ConnectionCard implements Renderable {
	public final DataSourceHolder viewModel;
	public final CardState state;
	public final Callback onClick;
	public final Callback onSettings;
	public final List peers;
	public final Callback onDetails;
	public final long downloadSpeed;
	public final long uploadSpeed;
	public final Producer painter;
	public final boolean enabled;
	public final Callback onRetry;
	public final String filterName;
	public final String title;
	public final boolean active;
	public final boolean updating;
	public final String serverName;

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		BoxScope boxScope = (BoxScope) scopeArg;
		Composer composer = (Composer) composerArg;
		int dirty = (Integer) changedArg;
		// Bits under mask 6 are unset when the caller did not say whether the scope changed, so it
		// is checked here: 4 marks it changed and 2 unchanged.
		if ((dirty & 6) == 0) {
			dirty |= composer.changed(boxScope) ? 4 : 2;
		}
		// The first argument is false only when the flags under mask 0x13 are exactly 0x12. For
		// example dirty = 0x12 gives false and 0x14 gives true.
		if (composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 0x1)) {
			// Unbounded width yields infinity, which the clamp below turns into the 218 dp
			// maximum.
			float maxWidth = Constraints.maxWidthDp(boxScope);
			// Button size is the width minus 108 dp, then clamped. 300 dp gives 192, 200 dp gives
			// 92 raised to 138, and 400 dp gives 292 lowered to 218.
			Dp buttonSize = new Dp(maxWidth - 108.0F);
			Dp minSize = new Dp(138.0F);
			Dp maxSize = new Dp(218.0F);
			if (minSize.compareTo(maxSize) > 0) {
				Errors.failRange("Cannot coerce value to an empty range: maximum ", maxSize, " is less than minimum ", minSize, 46);
				return null;
			}
			// Keep the button size within [minSize, maxSize]
			if (buttonSize.compareTo(minSize) < 0) {
				buttonSize = minSize;
			} else if (buttonSize.compareTo(maxSize) > 0) {
				buttonSize = maxSize;
			}
			Alignment.Horizontal alignment = AlignmentHolder.CENTER_HORIZONTALLY;
			MeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, alignment, composer, 48);
			int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
			Modifier modifier = Modifier.Companion;
			Modifier materialized = Modifiers.materialize(composer, modifier);
			NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
			composer.startReusableNode();
			// The first composition creates the layout node, and later ones reuse the existing
			// node before the setters below update it.
			if (composer.getInserting()) {
				composer.createNode(factory);
			} else {
				composer.useNode();
			}
			Updater.set(composer, UiNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
			Updater.set(composer, UiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS, localMap);
			Updater.setCompositeKeyHash(composer, keyHash, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
			Updater.runInit(composer, UiNodeCompanion.INIT);
			Updater.set(composer, UiNodeCompanion.SET_MODIFIER, materialized);
			CardState state = this.state;
			boolean connecting = state.connecting;
			DataSourceHolder viewModel = this.viewModel;
			StringUtils.renderStatus(viewModel, connecting, composer, 0);
			Modifier sizeModifier = Sizes.size(modifier, buttonSize.value);
			boolean connectingForButton = state.connecting;
			Modifier clickModifier = Modifiers.clickable(ModifierFactory.testTag("connect"), onClick);
			Callback onSettings = this.onSettings;
			// Only a change in onSettings or an empty slot builds a new handler. onDetails and
			// onRetry are read at that moment.
			boolean changed = composer.changed(onSettings);
			Object handler = composer.rememberedValue();
			if (changed || handler == Composer.Companion.getEmpty()) {
				handler = new ConnectClickHandler(onSettings, this.onDetails, this.onRetry, (byte) 0);
				composer.updateRememberedValue(handler);
			}
			Modifier buttonModifier = UiHelpers.withHandler(clickModifier, (Invokable) handler);
			StringUtils.renderConnectButton(viewModel, painter, sizeModifier, enabled, connectingForButton, buttonModifier, true, composer, 1572864);
			String title = this.title;
			// Each branch opens a group with its own key, so the composer can tell which branch
			// ran. A null title falls back to the smart_location string.
			if (title == null) {
				composer.startReplaceGroup(-602623811);
				title = Updater.stringResource(R.string.smart_location, composer);
			} else {
				composer.startReplaceGroup(-602624183);
			}
			composer.endReplaceGroup();
			TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall();
			TextViews.text(title, null, 0L, 0L, 0L, new TextAlign(3), 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 109566);
			// Find the peer whose name matches the filter, or the server name when no filter is set
			Iterator iterator = this.peers.iterator();
			Object found;
			String name;
			String selected;
			// Picks the first peer whose name equals filterName, or serverName when filterName is
			// null. With no match, found stays null.
			do {
				if (!iterator.hasNext()) {
					found = null;
					break;
				}
				found = iterator.next();
				name = ((ConfigSource) found).name;
				selected = this.filterName;
				if (selected == null) {
					selected = serverName;
				}
			} while (!StringUtils.equal(name, selected));
			ConfigSource peer = (ConfigSource) found;
			String peerText;
			if (peer != null) {
				peerText = StringUtils.describe(peer);
			} else {
				peerText = null;
			}
			// Even with no peer text, an empty group is opened and closed, so the group sequence
			// keeps the same shape.
			if (peerText == null) {
				composer.startReplaceGroup(-1501004824);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(-1501004823);
				TextStyle peerStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
				TextViews.text(peerText, null, Colors.MUTED, 0L, 0L, null, 0L, 0, false, 0, 0, peerStyle, composer, 0, 0, 131066);
				composer.endReplaceGroup();
			}
			String status;
			statusText: {
				// Order of precedence: updating shows the download message, active with a session
				// that has connectedSince shows speeds, active otherwise shows the active help,
				// and inactive shows the idle help.
				if (this.updating) {
					composer.startReplaceGroup(-602598972);
					status = Updater.stringResource(R.string.tv_update_downloading, composer);
					composer.endReplaceGroup();
				} else {
					boolean active = this.active;
					if (active) {
						Session session = state.session;
						if ((session != null ? session.connectedSince : null) != null) {
							composer.startReplaceGroup(-602590321);
							// Builds a line of a down arrow with the download speed and an up
							// arrow with the upload speed, each formatted by
							// UiHelpers.formatSpeed.
							status = "\u2193 " + UiHelpers.formatSpeed(this.downloadSpeed, composer) + "   \u2191 " + UiHelpers.formatSpeed(uploadSpeed, composer);
							composer.endReplaceGroup();
							break statusText;
						}
					}
					if (active) {
						composer.startReplaceGroup(-602586747);
						status = Updater.stringResource(R.string.connection_active_help, composer);
						composer.endReplaceGroup();
					} else {
						composer.startReplaceGroup(-602583549);
						status = Updater.stringResource(R.string.connection_idle_help, composer);
						composer.endReplaceGroup();
					}
				}
			}
			Modifier statusModifier = ModifierFactory.padding(modifier, 0.0F, 4.0F, 0.0F, 13);
			TextStyle statusStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
			TextViews.text(status, statusModifier, Colors.MUTED, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, statusStyle, composer, 48, 0, 130040);
			// Closes the node opened by startReusableNode above.
			composer.endNode();
		}
		else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	public ConnectionCard(DataSourceHolder viewModel, CardState state, Callback onClick, Callback onSettings, Producer painter, boolean enabled, String title, List peers, boolean updating, boolean active, long downloadSpeed, long uploadSpeed, Callback onDetails, Callback onRetry, String filterName, String serverName) {
		super();
		this.viewModel = viewModel;
		this.state = state;
		this.onClick = onClick;
		this.onSettings = onSettings;
		this.painter = painter;
		this.enabled = enabled;
		this.title = title;
		this.peers = peers;
		this.updating = updating;
		this.active = active;
		this.downloadSpeed = downloadSpeed;
		this.uploadSpeed = uploadSpeed;
		this.onDetails = onDetails;
		this.onRetry = onRetry;
		this.filterName = filterName;
		this.serverName = serverName;
	}
}
