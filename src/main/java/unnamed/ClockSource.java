/*
 * Builds a new ColorCell from the kind byte given at construction: kind 0 seeds it from ColorKt.Color, kind 1
 * copies the static ColorCell.sharedColor. The three shared constants cover kinds 0, 1 and 2.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;
import unnamed.local.ColorCell;

public final class ClockSource implements Function0 {
    public static final ClockSource Clock = new ClockSource((byte) 0);
    public static final ClockSource Snapshot = new ClockSource((byte) 1);
    public static final ClockSource None = new ClockSource((byte) 2);
    public final byte kind;

    public ClockSource(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long initialValue = ColorKt.Color(1308617531);
                return new ColorCell(initialValue);
            case 1:
                long snapshot = ColorCell.sharedColor;
                return new ColorCell(snapshot);
            // Kind 2 (None) and any other kind make invoke return null instead of a ColorCell.
            default:
                return null;
        }
    }
}
