/*
 * A text field's IME action by its value (-1: unset).
 */
package unnamed;

public final class InputKindValue {
    public final int value;

    public InputKindValue(int value) {
        this.value = value;
    }
}
