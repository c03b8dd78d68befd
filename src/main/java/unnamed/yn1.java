/*
 * A text alignment by Compose's TextAlign value, as the subscription card names it (6: end).
 */
package unnamed;

public final class yn1 {
    public final int value;

    public yn1(int value) {
        this.value = value;
    }
}
