/*
 * A focus-change handler on a modifier (Compose UI's onFocusChanged); the handler gets the
 * FocusState.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;

import kotlin.Unit;

public final class FocusModifiers {
    private FocusModifiers() {
    }

    public static Modifier onFocusChanged(Modifier modifier, Invokable handler) {
        return FocusChangedModifierKt.onFocusChanged(modifier, state -> {
            handler.call(state);
            return Unit.INSTANCE;
        });
    }
}
