/*
 * Shared callbacks: modifierCallback marks a node's semantics as a popup.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;

public final class DefaultCallbacks {
    public static final Invokable modifierCallback = receiver -> {
        SemanticsPropertiesKt.popup((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    };

    private DefaultCallbacks() {
    }
}
