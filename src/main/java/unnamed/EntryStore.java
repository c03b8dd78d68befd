/*
 * The tokens of started work by key: entryFor gives the key's token (made on first use),
 * takeEntry removes it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EntryStore {
    public final Map<EntryKey, StoredEntry> entryMap = new HashMap<>();

    public StoredEntry entryFor(EntryKey key) {
        StoredEntry entry = entryMap.get(key);
        if (entry == null) {
            entry = new StoredEntry(key);
            entryMap.put(key, entry);
        }
        return entry;
    }

    public StoredEntry takeEntry(EntryKey key) {
        return entryMap.remove(key);
    }
}
