/*
 * The work that is running, by token: started work is kept until it is stopped.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class JobStore {
    public final Set<StoredEntry> running = new LinkedHashSet<>();

    public synchronized boolean startWork(StoredEntry entry) {
        return running.add(entry);
    }

    public synchronized boolean stopWork(StoredEntry entry) {
        return running.remove(entry);
    }
}
