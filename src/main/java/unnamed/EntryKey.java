/*
 * Identifies a piece of work in an EntryStore: its id and generation.
 */
package unnamed;

import java.util.Objects;

public final class EntryKey {
    public final String id;
    public final int generation;

    public EntryKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).id.equals(id) && ((EntryKey) other).generation == generation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, generation);
    }
}
