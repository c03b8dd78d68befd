/*
 * Kind 5: after a composition applies, puts a text field's rebuilt value into its state when it
 * differs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class SyncEffect implements Action {
    public final TextValue value;
    public final MutableState state;
    /**
     * invoke never reads kind.
     */
    public final byte kind;

    public SyncEffect(TextValue value, MutableState state, byte kind) {
        this.value = value;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        TextValue current = (TextValue) state.getValue();
        // The state is written only when the selection or composition differs, so equal values
        // cause no extra recomposition.
        if (current.selection != value.selection || !sameRange(current.composition, value.composition)) {
            state.setValue(value);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static boolean sameRange(TextSpan a, TextSpan b) {
        // Two nulls are equal and one null is not; spans (2,5) and (2,5) match even as separate
        // objects.
        return a == null ? b == null : b != null && a.start == b.start && a.end == b.end;
    }
}
