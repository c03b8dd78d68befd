/*
 * Times one named channel connection for a NetworkEventTracker and reports its connect once and
 * its close once, with durations in whole seconds taken from the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONObject;

public final class ConnectionTracker {
    public final NetworkEventTracker owner;

    public final String channelName;

    public final long startedAt;

    /**
     * Snapshot of the owner's sequence at creation; reportConnected records an event only while
     * this still equals owner.sequence.
     */
    public final int generation;

    public final JSONObject params;

    public boolean reported;

    public Long connectedAt;

    public ConnectionTracker(
            NetworkEventTracker owner,
            String channelName,
            JSONObject params,
            int generation
    ) {
        this.owner = owner;
        this.channelName = channelName;
        this.params = params;
        this.generation = generation;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Locks this tracker and then the owner. connectedAt is set even when the generation check
     * drops the event, so later calls stay no-ops. For example, a connect 4500 ms after start is
     * logged as 4 seconds.
     */
    public final synchronized void reportConnected() {
        if (reported || connectedAt != null) {
            return;
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        connectedAt = elapsedRealtime;

        NetworkEventTracker owner = this.owner;
        synchronized (owner) {
            if (generation == owner.sequence) {
                owner.recordEvent("connected", channelName,
                        (elapsedRealtime - startedAt) / 1000L, params, false);
            }
        }
    }

    public final synchronized void reportClosed(String trigger) {
        trigger.getClass();
        if (reported) {
            return;
        }
        reported = true;

        // The duration counts from the connect time when there is one, otherwise from creation,
        // and the boolean tells the owner which start was used.
        owner.recordTransition(
                trigger,
                channelName,
                (SystemClock.elapsedRealtime() - (connectedAt != null ? connectedAt : startedAt)) / 1000L,
                connectedAt != null,
                params,
                generation
        );
    }
}
