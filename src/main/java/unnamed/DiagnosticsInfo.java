/*
 * A diagnostics upload: the payload sent with the sync, the events it holds and the network key
 * it was made on.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class DiagnosticsInfo {
    public final JSONObject payload;
    public final List events;
    public final NetworkKey networkKey;

    public DiagnosticsInfo(JSONObject payload, List events, NetworkKey networkKey) {
        this.payload = payload;
        this.events = events;
        this.networkKey = networkKey;
    }
}
