/*
 * The token of one started piece of work, under its key.
 */
package unnamed;

public final class StoredEntry {
    public final EntryKey key;

    public StoredEntry(EntryKey key) {
        this.key = key;
    }
}
