/*
 * Shared constants: J marks the end of the chain of links in an ordered set (p11, am0).
 */
package unnamed;

public final class l61 {
    public static final Object J = new Object();

    private l61() {
    }
}
