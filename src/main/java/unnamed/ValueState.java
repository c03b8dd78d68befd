/*
 * Shared marker tokens, plus a helper that wraps a value and puts NullToken.VALUE in place of
 * null.
 */
package unnamed;

public abstract class ValueState {
    public static final MarkerToken NONE = new MarkerToken("NONE", (byte)1);

    /**
     * This is a separate object from NONE, even though it is built with the same byte argument.
     */
    public static final MarkerToken PENDING = new MarkerToken("PENDING", (byte)1);

    public static final xj1 wrapValue(Object value) {
        if (value == null) {
            value = NullToken.VALUE;
        }

        return new xj1(value);
    }
}
