/*
 * Supplies boundary navigation over a fixed CharSequence measured with a TextPaint. Both overrides
 * pass the stored paint and text, with the full length as limit, to the paint's text run cursor
 * and return its offset.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

public final class TextLayoutOffsets extends GraphemeClusterSegmentFinder {
    public final CharSequence text;
    public final TextPaint paint;

    public TextLayoutOffsets(CharSequence text, TextPaint paint) {
        super();
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int next(int pos) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, pos, Paint.CURSOR_AFTER);
    }

    @Override
    public final int previous(int pos) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, pos, Paint.CURSOR_BEFORE);
    }
}
