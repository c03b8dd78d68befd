/*
 * Focus handler of the banner's action (kind 0): while the action holds the focus, the text
 * block's and the icon's handles are shown highlighted.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;

public final class FocusChangeHandler implements Invokable {
    private final FocusHandle text;
    private final FocusHandle icon;
    private final byte kind;

    public FocusChangeHandler(FocusHandle text, FocusHandle icon, byte kind) {
        this.text = text;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        boolean focused = ((FocusState) value).getHasFocus();
        text.highlighted.setValue(focused);
        icon.highlighted.setValue(focused);
        return Unit.INSTANCE;
    }
}
