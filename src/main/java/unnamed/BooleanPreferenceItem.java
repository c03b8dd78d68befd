/*
 * Clickable item that carries an on/off state and reports it to semantics as the toggle state.
 */
package unnamed;

public final class BooleanPreferenceItem extends ClickableBase {
    public boolean enabled;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        boolean enabled = this.enabled;
        PropertyRef[] properties = SemanticsProps.properties;
        SemanticsKey key = SemanticsProperties.toggleState;
        PropertyRef property = SemanticsProps.properties[22];
        // Mirrors the enabled field, so a change to it appears the next time semantics are
        // applied.
        receiver.set(key, enabled);
    }

    public BooleanPreferenceItem(LayoutContext layoutContext, Indication indication, boolean enabledState, boolean interactive, String label, Role role, Action action) {
        super(layoutContext, indication, enabledState, interactive, label, role, action);
    }
}
