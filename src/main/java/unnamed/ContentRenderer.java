/*
 * Composable content: a function of the composer and the change flags. render and invoke are the
 * same call under the two names the callers use.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public interface ContentRenderer extends Function2 {
    default void render(Composer composer, int changed) {
        invoke(composer, changed);
    }

    /** The call under the name some renderers implement; each renderer implements one of the two. */
    default Object render(Object first, Object second) {
        throw new AbstractMethodError("ContentRenderer implements neither invoke nor render");
    }

    @Override
    default Object invoke(Object first, Object second) {
        return render(first, second);
    }
}
