/*
 * The last closed connection, kept so that the next attempt can tell whether it was a switch:
 * the server's key, when it closed (elapsedRealtime), its verified duration in seconds (null when
 * unverified) and the network it was on.
 */
package unnamed;

import org.json.JSONObject;

public final class PendingEvent {
    public final String serverKey;
    public final long timestamp;
    public final Long durationMs;
    public final JSONObject network;

    public PendingEvent(String serverKey, long timestamp, Long durationMs, JSONObject network) {
        this.serverKey = serverKey;
        this.timestamp = timestamp;
        this.durationMs = durationMs;
        this.network = network;
    }
}
