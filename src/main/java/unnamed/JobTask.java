/*
 * Stops one piece of work in a JobStore when run; the flag and reason say how it was stopped.
 */
package unnamed;

public final class JobTask implements Runnable {
    public final JobStore store;
    public final StoredEntry entry;
    public final boolean stopInForeground;
    public final int reason;

    public JobTask(JobStore store, StoredEntry entry, boolean stopInForeground, int reason) {
        this.store = store;
        this.entry = entry;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        store.stopWork(entry);
    }
}
