/*
 * A foreground style painted with a shader brush at its own alpha: it hands out the brush and the
 * alpha, and never a solid color. Equality and the hash use the brush and the alpha.
 */
package unnamed;

public final class BrushStyle
implements ForegroundStyle {
    public final ShaderBrushValue brush;
    public final float alpha;

    public BrushStyle(ShaderBrushValue brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final long getColor() {
        int stability = ColorConstants.STABILITY;
        // Always the unspecified color, so callers must paint with getBrush instead.
        return ColorConstants.UNSPECIFIED;
    }

    @Override
    public final BrushValue getBrush() {
        return this.brush;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof BrushStyle)) return false;
            BrushStyle brushStyle = (BrushStyle) object;
            if (!this.brush.equals(brushStyle.brush)) return false;
            // Float.compare makes NaN alphas equal and keeps 0.0 apart from -0.0, which matches
            // Float.hashCode in hashCode.
            if (Float.compare(this.alpha, brushStyle.alpha) != 0) return false;
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.brush.hashCode() * 31;
        return hash + Float.hashCode(this.alpha);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("BrushStyle(value=").append(this.brush).append(", alpha="), this.alpha, ')');
    }
}
