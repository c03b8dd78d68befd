/*
 * What a dialog's box holds (M3cDialog variant 1): f its modifier, h its content (a cm).
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class g3 {
    public final Modifier f;
    public final cm h;

    public g3(Modifier modifier, cm content) {
        this.f = modifier;
        this.h = content;
    }
}
