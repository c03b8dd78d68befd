/*
 * Makes snapshot states.
 */
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    public static StateCell mutableState(Object value) {
        return new StateCell(value);
    }
}
