/*
 * Captures a block, its state and a direction so that a later invoke() call hands all three to scope.runBlock
 * and returns the unit value.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredAction extends Lambda implements Function0 {
    public final LayoutDirection direction;
    public final DeferredActionScope scope;
    public final DeferredActionState state;
    public final Function0 block;

    public DeferredAction(DeferredActionScope scope, Function0 block, DeferredActionState state, LayoutDirection direction) {
        super(0);
        this.scope = scope;
        this.block = block;
        this.state = state;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        this.scope.runBlock(this.block, this.state, this.direction);
        return Unit.INSTANCE;
    }
}
