/*
 * Composable wrapper that takes the text as a plain string and drives CoreTextInput.render with a
 * full TextValue. Selection and composition live in remembered state, so they survive
 * recomposition while the text always comes from s. A side effect pushes the rebuilt value back
 * into that state, and h is wrapped in a change handler that also sees the last text. Arguments
 * are compared through packed dirty bits; when none changed the body is skipped, and a restart
 * block lets the group recompose alone.
 */
package unnamed;

public abstract class TextInputs {
	static {
		DimensionUtils.pair(40.0F, 40.0F);
	}

	public static final void renderSection(final String s, final Invokable h, final UiModifier modifier, final boolean b, final TextStyleSpec style, final InputOptions options, final KeyboardActionSet actions, final boolean b1, final int n, final int n2, final TextTransform transform, final Invokable onLayout, final InteractionTracker interactions, final CursorPaint cursor, final DecorationContent decoration, final ComposeContext composer, final int changed) {
		// This group must be closed by the endGroup call after both branches.
		composer.beginGroup(2026950908);
		// Bit masks recording which arguments changed since the last composition.
		int dirty = changed | (composer.changed(s) ? 4 : 2) | (composer.changedInstance(h) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changedBoolean(b) ? 2048 : 1024) | (composer.changedBoolean(false) ? 16384 : 8192) | (composer.changed(style) ? 131072 : 65536) | (composer.changed(options) ? 1048576 : 524288) | (composer.changed(actions) ? 8388608 : 4194304) | (composer.changedBoolean(b1) ? 67108864 : 33554432) | (composer.changedInt(n) ? 536870912 : 268435456);
		int dirty1 = 0x30000 | (composer.changedInt(n2) ? 4 : 2) | (composer.changed(transform) ? 32 : 16) | 0x180 | (composer.changed(interactions) ? 2048 : 1024) | (composer.changed(cursor) ? 16384 : 8192);
		Invokable layoutCallback;
		// The mask keeps the low and middle bits of each slot, and 306783378 is the result when
		// every slot reads unchanged. The body runs if the force bit is set or any argument
		// differs; for example, a changed s turns its 2 into 4 and breaks the match.
		if (composer.shouldRun(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x12493) != 74898)) {
			composer.beginDefaults();
			final SlotMarker empty = SlotDefaults.EMPTY;
			// Bit 0 of changed, outside a defaults skip, keeps the passed onLayout; otherwise a
			// MultiLambda, created once and remembered, takes its place.
			if ((changed & 1) != 0 && !composer.inDefaultsSkip()) {
				composer.skipGroup();
				layoutCallback = onLayout;
			} else {
				Object slot = composer.readSlot();
				if (slot == empty) {
					slot = new MultiLambda((byte) 4);
					composer.writeSlot(slot);
				}
				layoutCallback = (Invokable) slot;
			}

			composer.endDefaults();
			Object stateSlot = composer.readSlot();
			// Created only when the slot is empty, so later compositions reuse this state and its
			// original text.
			if (stateSlot == empty) {
				stateSlot = StateFactory.newState(new TextValue(s, 0L, 6));
				composer.writeSlot(stateSlot);
			}

			final StateHolder valueState = (MutableStateBox) stateSlot;
			final TextValue current = (TextValue) valueState.getValue();
			final long selection = current.selection;
			final TextSpan composition = current.composition;
			// Keeps the stored selection and composition, so new text from the caller does not
			// reset the cursor.
			final TextValue value = new TextValue(new StyledText(s), selection, composition);
			final boolean valueChanged = composer.changed(value);
			Object syncSlot = composer.readSlot();
			// A new SyncEffect is remembered whenever value differs from the last composition;
			// sideEffect runs it once the composition applies.
			if (valueChanged || syncSlot == empty) {
				syncSlot = new SyncEffect(value, valueState, (byte) 5);
				composer.writeSlot(syncSlot);
			}

			Effects.sideEffect((Action) syncSlot, composer);

			// A 4 in the slot of s means s changed, which replaces lastText with a fresh state
			// holding the new string.
			final boolean textChanged = (dirty & 0xe) == 4;
			Object textSlot = composer.readSlot();
			if (textChanged || textSlot == empty) {
				textSlot = StateFactory.newState(s);
				composer.writeSlot(textSlot);
			}

			final MutableStateBox lastText = (MutableStateBox) textSlot;
			final Object defaults = ImeConfig.DEFAULT;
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
			final ImeExtras extras = ImeExtras.DEFAULT;
			final ImeConfig imeConfig = new ImeConfig(b1, 0, true, modeArg, kindArg, extras);

			final boolean softWrap = !b1;
			// A single-line field (b1) uses one line for both bounds and no soft wrap; otherwise
			// n2 is the minimum and n the maximum.
			final int lineMin = b1 ? 1 : n2;
			final int lineMax = b1 ? 1 : n;
			// A 32 in the slot of h means h changed; the handler is rebuilt then or when lastText
			// changed.
			final boolean handlerStale = composer.changed(lastText) | (dirty & 0x70) == 32;
			Object handlerSlot = composer.readSlot();
			if (handlerStale || handlerSlot == empty) {
				handlerSlot = new ChangeHandler(h, valueState, lastText, (byte) 2);
				composer.writeSlot(handlerSlot);
			}

			final Invokable handler = (Invokable) handlerSlot;
			final int shifted = dirty1 << 9;
			// The two trailing ints repack this call's dirty slots into the positions the callee
			// expects for its own parameters.
			CoreTextInput.render(value, handler, modifier, style, transform, layoutCallback, interactions, cursor, softWrap, lineMax, lineMin, imeConfig, actions, b, decoration, composer,
					dirty & 0x380 | dirty >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted | shifted & 0x1c00000,
					dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000);
		} else {
			composer.skipGroup();
			layoutCallback = onLayout;
		}

		final GroupScope scope = composer.endGroup();
		if (scope != null) {
			// Captures every argument, with the resolved callback in place of onLayout, so the
			// runtime can rerun this group alone.
			scope.restartBlock = new RenderSectionRestart(s, h, modifier, b, style, options, actions, b1, n, n2, transform, layoutCallback, interactions, cursor, decoration, changed);
		}
	}
}
