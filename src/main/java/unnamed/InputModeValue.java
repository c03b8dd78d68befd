/*
 * A text field's keyboard type by its value (0: unset).
 */
package unnamed;

public final class InputModeValue {
    public final int value;

    public InputModeValue(int value) {
        this.value = value;
    }
}
