/*
 * An operation that takes an action and a target from its first two object inputs and invokes the
 * action on the target; the other arguments are ignored.
 */
package unnamed;

public final class SingletonOperation extends Operation {
    /**
     * A shared instance; its middle constructor value 2 agrees with execute reading object inputs
     * 0 and 1.
     */
    public static final SingletonOperation DEFAULT = new SingletonOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgs inputs, Applier outputs, SlotWriter state, RememberManager context, OperationErrorContext options) {
        Invokable action = (Invokable) inputs.getObject(0);
        OperationTarget target = (OperationTarget) inputs.getObject(1);
        action.invoke(target);
    }

    public SingletonOperation(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
