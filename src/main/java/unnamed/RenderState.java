/*
 * Mutable record for one render slot: key, renderer, composition, recompose and reuse flags,
 * pending work, active state and a deactivation mark.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PausedComposition;
import androidx.compose.runtime.ReusableComposition;
import kotlin.jvm.functions.Function2;

public final class RenderState {
    public Object key;

    public Function2 content;

    public ReusableComposition composition;

    public boolean forceRecompose;

    public boolean forceReuse;

    public PausedComposition pendingWork;

    public MutableState activeState;

    public boolean deactivated;
}
