package unnamed;

import java.util.Set;

import kotlin.Unit;

/**
 * An action that stores the item in the shared state unless the item's name is in the excluded
 * set, and then runs the callback.
 */
public final class SetOnceAction implements Action {
    public final Set excludedNames;
    public final NamedEntry item;
    public final Action callback;
    public final ValueSetter state;

    public SetOnceAction(Set excludedNames, NamedEntry item, Action callback, ValueSetter state) {
        this.excludedNames = excludedNames;
        this.item = item;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        String name = this.item.name;
        if (!this.excludedNames.contains(name)) {
            this.state.setValue(this.item);
        }

        // The callback runs in both cases, even when the item was skipped.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
