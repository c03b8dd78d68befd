/*
 * Alignments the banner and the box helpers use, from Compose's Alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;

/**
 * Holds Compose alignments as static constants, each read once from Alignment.Companion when the
 * class loads, so all callers share the same values.
 */
public final class Alignments {
    public static final Alignment CENTER = Alignment.Companion.getCenter();
    public static final Alignment CENTER_START = Alignment.Companion.getCenterStart();
    public static final Alignment.Horizontal CENTER_HORIZONTALLY = Alignment.Companion.getCenterHorizontally();

    private Alignments() {
    }

    /**
     * The nine two-axis box alignments, from top row to bottom row and start to end; centerStart
     * and center come from the same getters as CENTER_START and CENTER.
     */
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment topCenter = Alignment.Companion.getTopCenter();
    public static final Alignment topEnd = Alignment.Companion.getTopEnd();
    public static final Alignment centerStart = Alignment.Companion.getCenterStart();
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment centerEnd = Alignment.Companion.getCenterEnd();
    public static final Alignment bottomStart = Alignment.Companion.getBottomStart();
    public static final Alignment bottomCenter = Alignment.Companion.getBottomCenter();
    public static final Alignment bottomEnd = Alignment.Companion.getBottomEnd();
}
