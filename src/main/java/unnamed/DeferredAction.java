/*
 * Captures a block, its state and a direction so that a later a() call hands all three to scope.i
 * and returns the unit value.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredAction extends ug0 implements w60 {
    public final ch0 direction;
    public final DeferredActionScope scope;
    public final DeferredActionState state;
    public final w60 block;

    public DeferredAction(DeferredActionScope scope, w60 block, DeferredActionState state, ch0 direction) {
        super(0);
        this.scope = scope;
        this.block = block;
        this.state = state;
        this.direction = direction;
    }

    @Override // unnamed.w60
    public final Object a() {
        DeferredActionScope target = this.scope;
        w60 action = this.block;
        target.runBlock(action, this.state, this.direction);
        return Unit.INSTANCE;
    }
}
