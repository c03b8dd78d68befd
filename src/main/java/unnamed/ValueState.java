/*
 * Shared marker tokens, plus a helper that wraps a value and puts NullSurrogateKt.NULL in place of
 * null.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

public abstract class ValueState {
    public static final Symbol NONE = new Symbol("NONE");

    /**
     * This is a separate object from NONE.
     */
    public static final Symbol PENDING = new Symbol("PENDING");

    public static final MutableStateFlow wrapValue(Object value) {
        if (value == null) {
            value = NullSurrogateKt.NULL;
        }

        return StateFlowKt.MutableStateFlow(value);
    }
}
