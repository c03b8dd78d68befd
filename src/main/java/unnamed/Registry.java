/*
 * Holds one EventCache, created with the registry and never replaced.
 */
package unnamed;

public final class Registry {
    public final EventCache entries = new EventCache();
}
