/*
 * A text field's keyboard options: its keyboard type (inputMode, 0 unset) and IME action
 * (inputKind, -1 unset), as ImeConfig takes them.
 */
package unnamed;

public final class InputOptions {
    public final int inputMode;
    public final int inputKind;

    public InputOptions(int inputMode, int inputKind) {
        this.inputMode = inputMode;
        this.inputKind = inputKind;
    }
}
