/*
 * Runs one of two jobs, picked by the kind byte: placing a measured item inside a placement
 * context, or adding the selection outline of a text range to a shared path. Kinds 0 and 2 place
 * the item at offset (first, second), and kind 1 centers it in an area first wide and second high.
 * Any other kind treats source as a path holder, the argument as a paragraph entry, and first and
 * second as offsets into the whole text. Every branch returns the unit value.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import kotlin.Unit;

public final class LayoutBlock implements UnaryFunction {
    public final byte kind;
    public final int first;
    public final Object source;
    public final int second;

    /**
     * This constructor always selects kind 1, the centering case, so first and second are the
     * width and height of the area.
     */
    public LayoutBlock(int first, MeasuredItem item, int second) {
        this.kind = (byte) 1;
        this.first = first;
        this.source = item;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        int second = this.second;
        int first = this.first;
        Object source = this.source;
        switch (kind) {
            default: {
                PathWrapper pathWrapper = (PathWrapper) source;
                ParagraphEntry entry = (ParagraphEntry) object;
                TextParagraph paragraph = entry.paragraph;
                // Both offsets are converted to indices local to this paragraph before they are
                // checked against its text.
                int start = entry.toLocalIndex(first);
                int end = entry.toLocalIndex(second);
                CharSequence text = paragraph.text;
                // Requires 0 <= start <= end <= text length; anything else goes to
                // ArgumentErrors.raise with the values in the message.
                if (start < 0 || start > end || end > text.length()) {
                    ArgumentErrors.raise("start(" + start + ") or end(" + end + ") is out of range [0.." + text.length() + "], or start > end!");
                }
                Path path = new Path();
                TextLayoutInfo layoutInfo = paragraph.textLayout;
                layoutInfo.layout.getSelectionPath(start, end, path);
                int topPadding = layoutInfo.topPadding;
                // The top padding shift is applied only when it is nonzero and the path has
                // content.
                if (topPadding != 0 && !path.isEmpty()) {
                    path.offset(0.0f, (float) topPadding);
                }
                float top = entry.top;
                // offset packed as (x = 0, y = top)
                long offset = (long) Float.floatToRawIntBits(0.0f) << 32 | (long) Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
                Matrix matrix = new Matrix();
                // Unpacking the long built above gives a translation of (0, top), which moves the
                // paragraph's outline down to its vertical position in the whole text.
                matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
                path.transform(matrix);
                // The path is added at a zero offset because the matrix has already positioned it.
                pathWrapper.path.addPath(path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
                return unit;
            }
            case 0: {
                MeasuredItem item = (MeasuredItem) source;
                PlacementContext.place((PlacementContext) object, item, first, second);
                return unit;
            }
            case 1: {
                MeasuredItem item = (MeasuredItem) source;
                // A first of 100 and an item width of 40 give x = (100 - 40) / 2 = 30; if the item
                // is larger than the area, the offset is negative and the item overhangs both
                // sides equally.
                PlacementContext.place((PlacementContext) object, item, MathUtils.roundToInt((first - item.width) / 2.0F), MathUtils.roundToInt((second - item.height) / 2.0F));
                return unit;
            }
            case 2: {
                MeasuredItem item = (MeasuredItem) source;
                PlacementContext.place((PlacementContext) object, item, first, second);
                return unit;
            }
        }
    }

    /**
     * The caller chooses the kind here, so source must be the type that kind casts it to: a
     * MeasuredItem for 0 to 2, a PathWrapper otherwise.
     */
    public LayoutBlock(Object source, int first, int second, byte kind) {
        this.kind = kind;
        this.source = source;
        this.first = first;
        this.second = second;
    }
}
