/*
 * What a dialog's box holds (M3cDialog variant 1): its modifier and its content, composed with the
 * composer and the changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogBoxContent {
    public final Modifier modifier;
    public final Function2<Composer, Integer, Unit> content;

    public DialogBoxContent(Modifier modifier, Function2<Composer, Integer, Unit> content) {
        this.modifier = modifier;
        this.content = content;
    }
}
