/*
 * Arrangements the layouts use, from Compose's Arrangement.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
    public static final Arrangement.Vertical TOP = Arrangement.INSTANCE.getTop();

    private Arrangements() {
    }

    public static final Arrangement.Vertical CENTER = Arrangement.INSTANCE.getCenter();
}
