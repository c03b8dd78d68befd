/*
 * Clickable item that carries an on/off state and reports it to semantics as the toggle state.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableStateKt;

public final class BooleanPreferenceItem extends ClickableBase {
    public boolean checked;

    @Override
    public final void applyAdditionalSemantics(SemanticsPropertyReceiver receiver) {
        boolean checked = this.checked;
        SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getToggleableState();
        // Mirrors the checked field, so a change to it appears the next time semantics are
        // applied.
        receiver.set(key, ToggleableStateKt.ToggleableState(checked));
    }

    public BooleanPreferenceItem(MutableInteractionSource interactionSource, IndicationNodeFactory indication, boolean useLocalIndication, boolean enabled, String onClickLabel, Role role, Action onClick) {
        super(interactionSource, indication, useLocalIndication, enabled, onClickLabel, role, onClick);
    }
}
