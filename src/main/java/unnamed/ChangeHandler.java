/*
 * Kind 2: a text field's change handler. It stores the new value and calls the caller's handler
 * with the text only when the text itself changed (not for a cursor move).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class ChangeHandler implements Invokable, Function1<TextFieldValue, kotlin.Unit> {
    public final Invokable handler;
    public final MutableState valueState;
    public final MutableState lastText;
    public final byte kind;

    public ChangeHandler(Invokable handler, MutableState valueState, MutableState lastText, byte kind) {
        this.handler = handler;
        this.valueState = valueState;
        this.lastText = lastText;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        TextFieldValue next = (TextFieldValue) value;
        valueState.setValue(new TextValue(next));
        boolean changed = !Equality.areEqual(lastText.getValue(), next.getText());
        lastText.setValue(next.getText());
        if (changed) handler.call(next.getText());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.Unit invoke(TextFieldValue value) {
        call(value);
        return kotlin.Unit.INSTANCE;
    }
}
