/*
 * Fans one target out to several actions in array order; an exception from one stops the rest.
 */
package unnamed;

import unnamed.clash.Action;

public final class CompositeAction implements Action {
    public final Action[] actions;

    public CompositeAction(Action[] actions) {
        super();
        this.actions = actions;
    }

    @Override // unnamed.clash.Action
    public final void invoke(final Target target) {
        for (final Action action : this.actions) {
            action.invoke(target);
        }
    }
}
