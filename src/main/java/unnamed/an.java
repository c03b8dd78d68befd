/*
 * The composer's marker for an empty remembered slot.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class an {
    public static final Object a = Composer.Companion.getEmpty();

    private an() {
    }
}
