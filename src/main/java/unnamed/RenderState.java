/*
 * Mutable record for one render slot: key, renderer, composition, recompose and reuse flags,
 * pending work, active state and a deactivation mark.
 */
package unnamed;

public final class RenderState {
    public Object key;

    public ContentRenderer content;

    public CompositionHandle composition;

    public boolean forceRecompose;

    public boolean forceReuse;

    public PendingWork pendingWork;

    public StateCell activeState;

    public boolean deactivated;
}
