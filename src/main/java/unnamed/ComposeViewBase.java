/*
 * The Compose host view's base: the real AbstractComposeView, whose Content hands on to the
 * subclass's content (flags first).
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.AbstractComposeView;

public abstract class ComposeViewBase extends AbstractComposeView {
    /** The parent composition given explicitly; none is, so the window's recomposer is used. */
    public CompositionContext parentReference;

    public ComposeViewBase(Context context) {
        super(context, null, 0);
    }

    public abstract void content(int changed, Composer composer);

    @Override
    public final void Content(Composer composer, int changed) {
        content(changed, composer);
    }
}
