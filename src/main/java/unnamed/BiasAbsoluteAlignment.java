/*
 * Aligns content horizontally by a bias and always pins it to the top, because the vertical bias
 * is fixed at -1 in align, equals, hashCode and toString. Sizes and results are longs with the
 * width or x in the high 32 bits and the height or y in the low 32 bits.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAbsoluteAlignment
implements AlignmentPolicy {
    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public final long align(long size, long space, LayoutDirection layoutDirection) {
        // remaining space packed as (width, height)
        long remaining = (long) ((int) (space >> 32) - (int) (size >> 32)) << 32
                | (int) (space & 0xFFFFFFFFL) - (int) (size & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        // x = round((1 + bias) * remainingWidth / 2). With a remaining width of 200, a bias of -1
        // gives 0, a bias of 0 gives 100 and a bias of 1 gives 200. The y factor is 0, so y is
        // always 0, and the layout direction is not used.
        return (long) Math.round((1.0F + this.horizontalBias) * ((int) (remaining >> 32) / 2.0F)) << 32
                | Math.round(0.0F * ((int) (remaining & 0xFFFFFFFFL) / 2.0F)) & 0xFFFFFFFFL;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof BiasAbsoluteAlignment) {
                BiasAbsoluteAlignment biasAbsoluteAlignment = (BiasAbsoluteAlignment) object;
                // The second comparison compares two constants, so equality rests on
                // horizontalBias alone, compared with Float.compare: NaN equals NaN, and 0.0
                // differs from -0.0.
                if (!(Float.compare(this.horizontalBias, biasAbsoluteAlignment.horizontalBias) != 0 || Float.compare(-1.0f, -1.0f) != 0)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.horizontalBias) * 31;
        return hash + Float.hashCode(-1.0f);
    }

    @Override
    public final String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + -1.0f + ')';
    }
}
