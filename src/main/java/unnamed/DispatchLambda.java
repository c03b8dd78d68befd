/*
 * Render callback that draws a section either as a card or as a row, chosen by the kind byte fixed
 * at construction.
 */
package unnamed;

public final class DispatchLambda implements ContentRenderer {
    public final SectionSpec modifier;
    public final SectionContent content;
    public final int changed;
    public final byte kind;

    public DispatchLambda(SectionSpec modifier, SectionContent content, int changed, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object render(Object p1, final Object v) {
        final byte kind = this.kind;
        final CoroutineConstants coroutineConstants = CoroutineConstants.DONE;
        final int changed = this.changed;
        final SectionContent content = this.content;
        final SectionSpec modifier = this.modifier;
        final UiComposer composer = (UiComposer) p1;
        ((Integer) v).getClass();

        // Kind 0 selects sectionCard and any other value falls to sectionRow. The stored changed
        // flags get bit 1 forced on before updateChangedFlags. The incoming value is cast to
        // Integer only so that a wrong type fails early.
        switch (kind) {
            case 0: {
                StringUtils.sectionCard(modifier, content, composer, AppHelpers.updateChangedFlags(changed | 0x1));
                return coroutineConstants;
            }
            default: {
                UiBlocks.sectionRow(modifier, content, composer, AppHelpers.updateChangedFlags(changed | 0x1));
                return coroutineConstants;
            }
        }
    }
}
