/*
 * Supplies boundary navigation over a fixed CharSequence measured with a TextPaint. Both overrides
 * pass the stored paint and text, with the full length as limit, to TextLayoutImpl and return its
 * offset.
 */
package unnamed;

import android.text.TextPaint;

public final class TextLayoutOffsets extends IoUtils {
    public final CharSequence text;
    public final TextPaint paint;

    public TextLayoutOffsets(CharSequence text, TextPaint paint) {
        super();
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int nextBoundary(int pos) {
        return TextLayoutImpl.nextOffset(this.paint, this.text, this.text.length(), pos);
    }

    @Override
    public final int previousBoundary(int pos) {
        return TextLayoutImpl.previousOffset(this.paint, this.text, this.text.length(), pos);
    }
}
