/*
 * Composable wrapper that takes the text as a plain string and drives CoreTextFieldKt.CoreTextField with a
 * full TextValue. Selection and composition live in remembered state, so they survive
 * recomposition while the text always comes from the text argument. A side effect pushes the rebuilt value back
 * into that state, and onValueChange is wrapped in a change handler that also sees the last text. Arguments
 * are compared through packed dirty bits; when none changed the body is skipped, and a restart
 * block lets the group recompose alone.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class TextInputs {
	static {
		DimensionUtils.pair(40.0F, 40.0F);
	}

	public static final void renderSection(final String text, final Invokable onValueChange, final Modifier modifier, final boolean enabled, final TextStyleSpec style, final InputOptions options, final KeyboardActions actions, final boolean singleLine, final int maxLines, final int minLines, final VisualTransformation transform, final Invokable onLayout, final MutableInteractionSource interactions, final Brush cursor, final Function3 decoration, final Composer composer, final int changed) {
		// This group must be closed by the endRestartGroup call after both branches.
		composer.startRestartGroup(2026950908);
		// Bit masks recording which arguments changed since the last composition.
		int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024) | (composer.changed(false) ? 16384 : 8192) | (composer.changed(style) ? 131072 : 65536) | (composer.changed(options) ? 1048576 : 524288) | (composer.changed(actions) ? 8388608 : 4194304) | (composer.changed(singleLine) ? 67108864 : 33554432) | (composer.changed(maxLines) ? 536870912 : 268435456);
		int dirty1 = 0x30000 | (composer.changed(minLines) ? 4 : 2) | (composer.changed(transform) ? 32 : 16) | 0x180 | (composer.changed(interactions) ? 2048 : 1024) | (composer.changed(cursor) ? 16384 : 8192);
		Invokable layoutCallback;
		// The mask keeps the low and middle bits of each slot, and 306783378 is the result when
		// every slot reads unchanged. The body runs if the force bit is set or any argument
		// differs; for example, a changed text turns its 2 into 4 and breaks the match.
		if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
			composer.startDefaults();
			final Object empty = Composer.Companion.getEmpty();
			// Bit 0 of changed, outside a defaults skip, keeps the passed onLayout; otherwise a
			// MultiLambda, created once and remembered, takes its place.
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				layoutCallback = onLayout;
			} else {
				Object slot = composer.rememberedValue();
				if (slot == empty) {
					slot = new MultiLambda((byte) 4);
					composer.updateRememberedValue(slot);
				}
				layoutCallback = (Invokable) slot;
			}

			composer.endDefaults();
			Object stateSlot = composer.rememberedValue();
			// Created only when the slot is empty, so later compositions reuse this state and its
			// original text.
			if (stateSlot == empty) {
				stateSlot = StateFactory.newState(new TextValue(text, 0L, 6));
				composer.updateRememberedValue(stateSlot);
			}

			final MutableState valueState = (MutableState) stateSlot;
			final TextValue current = (TextValue) valueState.getValue();
			final long selection = current.selection;
			final TextSpan composition = current.composition;
			// Keeps the stored selection and composition, so new text from the caller does not
			// reset the cursor.
			final TextValue value = new TextValue(new StyledText(text), selection, composition);
			final boolean valueChanged = composer.changed(value);
			Object syncSlot = composer.rememberedValue();
			// A new SyncEffect is remembered whenever value differs from the last composition;
			// SideEffect runs it once the composition applies.
			if (valueChanged || syncSlot == empty) {
				syncSlot = new SyncEffect(value, valueState, (byte) 5);
				composer.updateRememberedValue(syncSlot);
			}

			EffectsKt.SideEffect((Action) syncSlot, composer, 0);

			// A 4 in the slot of text means text changed, which replaces lastText with a fresh state
			// holding the new string.
			final boolean textChanged = (dirty & 0xe) == 4;
			Object textSlot = composer.rememberedValue();
			if (textChanged || textSlot == empty) {
				textSlot = StateFactory.newState(text);
				composer.updateRememberedValue(textSlot);
			}

			final MutableState lastText = (MutableState) textSlot;
			final int modeValue = options.inputMode;
			InputModeValue mode = new InputModeValue(modeValue);
			// An input mode of 0 and an input kind of -1 count as unset and become 1 in the IME
			// config.
			if (modeValue == 0) {
				mode = null;
			}
			final int modeArg = mode != null ? mode.value : 1;
			final int kindValue = options.inputKind;
			InputKindValue kind = new InputKindValue(kindValue);
			if (kindValue == -1) {
				kind = null;
			}
			final int kindArg = kind != null ? kind.value : 1;
			final ImeConfig imeConfig = new ImeConfig(singleLine, 0, true, modeArg, kindArg, ImeExtras.DEFAULT);

			final boolean softWrap = !singleLine;
			// A single-line field (singleLine) uses one line for both bounds and no soft wrap; otherwise
			// minLines is the minimum and maxLines the maximum.
			final int lineMin = singleLine ? 1 : minLines;
			final int lineMax = singleLine ? 1 : maxLines;
			// A 32 in the slot of onValueChange means onValueChange changed; the handler is rebuilt then or when lastText
			// changed.
			final boolean handlerStale = composer.changed(lastText) | (dirty & 0x70) == 32;
			Object handlerSlot = composer.rememberedValue();
			if (handlerStale || handlerSlot == empty) {
				handlerSlot = new ChangeHandler(onValueChange, valueState, lastText, (byte) 2);
				composer.updateRememberedValue(handlerSlot);
			}

			final Invokable handler = (Invokable) handlerSlot;
			final int shifted = dirty1 << 9;
			// The two trailing ints repack this call's dirty slots into the positions the callee
			// expects for its own parameters.
			CoreTextFieldKt.CoreTextField(value.value, (Function1) handler, modifier, style.style, transform, (Function1) layoutCallback, interactions, cursor, softWrap, lineMax, lineMin, imeConfig.options, actions, enabled, false, decoration, null, composer,
					dirty & 0x380 | dirty >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted | shifted & 0x1c00000,
					dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000, 0);
		} else {
			composer.skipToGroupEnd();
			layoutCallback = onLayout;
		}

		final ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			// Captures every argument, with the resolved callback in place of onLayout, so the
			// runtime can rerun this group alone.
			scope.updateScope(new RenderSectionRestart(text, onValueChange, modifier, enabled, style, options, actions, singleLine, maxLines, minLines, transform, layoutCallback, interactions, cursor, decoration, changed));
		}
	}
}
