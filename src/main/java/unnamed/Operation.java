/*
 * A change-list operation of the composition: how many int, object and flag inputs it takes, and
 * what it does with them against the applier, the slot table and the remember manager (the
 * runtime's own types).
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;

public abstract class Operation {
    public final int ints;
    public final int objects;
    public final int flags;

    public Operation(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    public abstract void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext);
}
