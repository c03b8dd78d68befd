/*
 * Restarts a host view's content when its recompose scope is invalidated (kind 2).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for a host view's recompose scope. Each invocation calls the view's content
 * again with the composer given, ignoring the flags passed in and the kind field.
 */
public final class ContentRestarter implements Function2<Composer, Integer, Unit> {
    public final ComposeHostView view;
    public final int changed;
    public final byte kind;

    public ContentRestarter(ComposeHostView view, int changed, byte kind) {
        this.view = view;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The flags go first, matching content's parameter order; changed, with bit 0 set, passes
        // through updateChangedFlags.
        view.content(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
        return Unit.INSTANCE;
    }
}
