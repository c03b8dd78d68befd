/*
 * The composer's marker for an empty remembered slot, as the banner names it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposerSentinel {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerSentinel() {
    }
}
