/*
 * Restart of the box helpers' composables (kind 1: ComposeHelpers.emptyBox with its modifier and
 * flags).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for ComposeHelpers.emptyBox: when Compose re-runs its scope, it replays that
 * call with the saved modifier and flags. invoke never reads kind.
 */
public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final int changed;
    private final byte kind;

    public RestartLambda(Modifier modifier, int changed, byte kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // OR-ing in bit 0 forces the group to run again, and updateChangedFlags adapts the
        // caller's saved flags for use in a restart.
        ComposeHelpers.emptyBox(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
