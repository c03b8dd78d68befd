/*
 * Declares the drawing operations a renderer issues against a target. These cover state and
 * transform control (save, restore, set or reset the matrix, stroke width), shape, path, image and
 * text drawing with a paint handle, and path-style moveTo and lineTo. The static drawBounds helper
 * sends a RectBounds through drawRect.
 */
package unnamed;

public interface DrawSink {
    void save();

    void restore();

    void setMatrixValues(float[] values);

    void resetMatrix();

    void setStrokeWidth(float width);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, PaintHandle paint);

    void drawRect(float left, float top, float right, float bottom, int style);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintHandle paint);

    /**
     * Unlike the other shapes, the circle takes its center as one long value rather than as
     * separate coordinates.
     */
    void drawCircle(float radius, long center, PaintHandle paint);

    void drawOval(float left, float top, float right, float bottom, PaintHandle paint);

    void drawPath(DrawSource path, PaintHandle paint);

    void drawImage(DrawSource image, long srcOffset, long srcSize, long dstOffset, PaintHandle paint);

    void drawTextLayout(TextLayoutHandle paragraph, PaintHandle paint);

    void applyTextLayout(TextLayoutHandle paragraph);

    void clear();

    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void fillRect(RectBounds rect, PaintHandle paint);

    void drawPoints(long intensity, long indices, PaintHandle paint);

    // Draws the rect's bounds with style 1.
    static void drawBounds(DrawSink sink, RectBounds rect) {
        sink.drawRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }
}
