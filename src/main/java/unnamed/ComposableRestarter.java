/*
 * Restarts the theme (kind 3) around the same content when its recompose scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for a recompose scope. Each invocation runs AppTypography.ThemePreview again
 * with the stored content and flags, ignoring the flags passed in and the kind field.
 */
public final class ComposableRestarter implements Function2<Composer, Integer, Unit> {
    public final ContentRenderer content;
    public final int changed;
    public final byte kind;

    public ComposableRestarter(ContentRenderer content, int changed, byte kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Bit 0 of changed is set before updateChangedFlags adjusts the flags, so the rerun does
        // not reuse the skipped state.
        AppTypography.ThemePreview(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
