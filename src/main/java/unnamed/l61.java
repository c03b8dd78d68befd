/*
 * Shared constants: J marks the end of the chain of links in an ordered set (p11, am0).
 */
package unnamed;

public final class l61 {
    public static final Object endOfChain = new Object();

    private l61() {
    }

    public static final androidx.compose.ui.Alignment.Horizontal q = androidx.compose.ui.Alignment.Companion.getStart();
    public static final androidx.compose.ui.Alignment.Vertical p = androidx.compose.ui.Alignment.Companion.getCenterVertically();
    public static final androidx.compose.ui.Alignment j = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final androidx.compose.ui.Alignment.Vertical o = androidx.compose.ui.Alignment.Companion.getCenterVertically();

    public static final androidx.compose.ui.Alignment f = androidx.compose.ui.Alignment.Companion.getTopStart();
}
