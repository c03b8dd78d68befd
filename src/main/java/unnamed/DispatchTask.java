/*
 * Starts one piece of work in the JobStore of a kind-11 TaggedPair when run.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final TaggedPair launcher;
    public final StoredEntry entry;
    public final NotificationControl extras;
    public final byte kind;

    public DispatchTask(TaggedPair launcher, StoredEntry entry, NotificationControl extras, byte kind) {
        this.launcher = launcher;
        this.entry = entry;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((JobStore) launcher.primary).startWork(entry);
    }
}
