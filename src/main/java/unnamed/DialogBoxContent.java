/*
 * What a dialog's box holds (M3cDialog variant 1): f its modifier, h its content (a cm).
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class DialogBoxContent {
    public final Modifier modifier;
    public final cm content;

    public DialogBoxContent(Modifier modifier, cm content) {
        this.modifier = modifier;
        this.content = content;
    }
}
