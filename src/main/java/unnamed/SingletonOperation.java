/*
 * An operation that takes an action and a target from its first two object inputs and invokes the
 * action on the target; the other arguments are ignored.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class SingletonOperation extends Operation {
    /**
     * A shared instance; its middle constructor value 2 agrees with execute reading object inputs
     * 0 and 1.
     */
    public static final SingletonOperation DEFAULT = new SingletonOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        Invokable action = (Invokable) args.getObject(0);
        OperationTarget target = (OperationTarget) args.getObject(1);
        action.call(target);
    }

    public SingletonOperation(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
