/*
 * A text layout as the copied text code reads it: the platform Layout and the line and horizontal
 * queries, handed on to Compose UI text's own TextLayout.
 */
package unnamed;

import android.text.Layout;

public class TextLayout {
    public final androidx.compose.ui.text.android.TextLayout delegate;
    public final Layout layout;

    public TextLayout(androidx.compose.ui.text.android.TextLayout delegate) {
        this.delegate = delegate;
        this.layout = delegate.getLayout();
    }

    public int getLineEnd(int line) {
        return delegate.getLineEnd(line);
    }

    public float getPrimaryHorizontal(int offset, boolean upstream) {
        return delegate.getPrimaryHorizontal(offset, upstream);
    }

    public float getSecondaryHorizontal(int offset, boolean upstream) {
        return delegate.getSecondaryHorizontal(offset, upstream);
    }
}
