/*
 * Shared constants: J marks the end of the chain of links in an ordered set (PersistentOrderedSet, OrderedSetLinks).
 */
package unnamed;

public final class LinkMarkers {
    public static final Object endOfChain = new Object();

    private LinkMarkers() {
    }

    public static final androidx.compose.ui.Alignment.Horizontal q = androidx.compose.ui.Alignment.Companion.getStart();
    public static final androidx.compose.ui.Alignment.Vertical p = androidx.compose.ui.Alignment.Companion.getCenterVertically();
    public static final androidx.compose.ui.Alignment j = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final androidx.compose.ui.Alignment.Vertical o = androidx.compose.ui.Alignment.Companion.getCenterVertically();

    public static final androidx.compose.ui.Alignment f = androidx.compose.ui.Alignment.Companion.getTopStart();
}
