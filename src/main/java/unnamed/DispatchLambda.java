/*
 * Render callback that draws a section either as a card or as a row, chosen by the kind byte fixed
 * at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements ContentRenderer {
    public final Modifier modifier;
    public final Function2 content;
    public final int changed;
    public final byte kind;

    public DispatchLambda(Modifier modifier, Function2 content, int changed, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object render(Object composerArg, final Object changedArg) {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final int changed = this.changed;
        final Function2 content = this.content;
        final Modifier modifier = this.modifier;
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // Kind 0 selects sectionCard and any other value falls to sectionRow. The stored changed
        // flags get bit 1 forced on before updateChangedFlags. The incoming value is cast to
        // Integer only so that a wrong type fails early.
        switch (kind) {
            case 0: {
                StringUtils.sectionCard(modifier, content, composer, AppHelpers.updateChangedFlags(changed | 0x1));
                return unit;
            }
            default: {
                UiBlocks.sectionRow(modifier, content, composer, AppHelpers.updateChangedFlags(changed | 0x1));
                return unit;
            }
        }
    }
}
