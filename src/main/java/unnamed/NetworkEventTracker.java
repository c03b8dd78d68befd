/*
 * Keeps a capped in-memory log of network events, each tagged with a description of the current
 * network, and prepares batches of them for upload. describeNetwork picks a network that is not a
 * VPN, labels its transport, reads the carrier or Wi-Fi name, and keeps a random id that changes
 * only when that network's fingerprint changes. recordOpened and recordTransition append events.
 * takePendingUpload builds a payload of up to twelve events while uploads are enabled, and
 * applyServerResponse switches uploads on or off and removes the events the server accepted. All
 * methods that touch the shared state lock the tracker.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEventTracker {
    /**
     * The network key of the last accepted upload; together with lastChangeTime it holds back
     * repeat uploads.
     */
    public NetworkKey lastSnapshot;
    public long lastChangeTime;
    /**
     * elapsedRealtime of the last recorded "opened" event; null until the first one.
     */
    public Long lastTimestamp;
    public PendingEvent pendingEvent;
    /**
     * recordTransition records only when its token equals this value, so calls carrying another
     * token are ignored.
     */
    public int sequence;
    /**
     * False until a server response enables uploading, and rewritten by every response.
     */
    public boolean enabled;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;
    public final EventLog eventLog;
    /**
     * Both start empty, and a fingerprint always contains "|", so the first describeNetwork call
     * always creates an id.
     */
    public String currentKey;
    public String currentId;

    public NetworkEventTracker(Context context) {
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        // telephonyManager may be null; the carrier lookup checks for that before using it.
        this.telephonyManager = context.getSystemService(TelephonyManager.class);
        this.eventLog = new EventLog();
        this.currentKey = "";
        this.currentId = "";
    }

    /**
     * Static, but it locks the tracker itself, so it is serialized with the instance methods that
     * do the same.
     */
    public static void recordOpened(NetworkEventTracker tracker) {
        synchronized (tracker) {
            long now = SystemClock.elapsedRealtime();
            Long lastTimestamp = tracker.lastTimestamp;
            // at most one "opened" event per minute
            if (lastTimestamp != null && now - lastTimestamp.longValue() < 60000L) {
                return;
            }
            // The timestamp is stored before the network lookup, so even a failed lookup counts
            // toward the one-minute limit.
            tracker.lastTimestamp = now;
            Object result;
            try {
                result = tracker.describeNetwork();
            } catch (Throwable throwable) {
                result = new Failure(throwable);
            }
            JSONObject fallback = new JSONObject();
            // A failed lookup becomes an empty object, so the event is still logged, just without
            // network fields; it has no node and no duration and is not marked verified.
            tracker.recordEvent("opened", null, null, (JSONObject) (result instanceof Failure ? fallback : result), false);
        }
    }

    public final void recordEvent(String kind, String node, Long durationSeconds, JSONObject snapshot, boolean verified) {
        try {
            EventLog eventLog = this.eventLog;
            // The log holds at most 24 events; the oldest is dropped before a new one is added.
            if (eventLog.count == 24) {
                eventLog.removeFirst();
            }
            // Rebuilding the object from its string form keeps later edits off the caller's
            // snapshot; "direct" is then taken out of the stored event.
            JSONObject event = new JSONObject(snapshot.toString());
            event.remove("direct");
            // org.json's put removes the key when the value is null, so a null node or duration
            // leaves that field out.
            event.put("id", UUID.randomUUID().toString()).put("kind", kind).put("node", node)
                    .put("t", System.currentTimeMillis())
                    .put("seconds", durationSeconds != null ? Long.valueOf(RangeOps.coerceIn(durationSeconds.longValue(), 0L, 604800L)) : null);
            if (verified) {
                event.put("verified", true);
            }
            eventLog.addLast(event);
        } catch (Throwable throwable) {
            // Any error, including a checked JSONException, is rethrown as it is.
            throw sneakyThrow(throwable);
        }
    }

    public final JSONObject describeNetwork() throws JSONException {
        synchronized (this) {
            Network activeNetwork = this.connectivityManager.getActiveNetwork();
            NetworkCapabilities activeCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
            Network network;
            // without an active non-VPN network, use the first validated network that is not a VPN
            if (activeCapabilities == null || activeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                Network[] allNetworks = this.connectivityManager.getAllNetworks();
                int length = allNetworks.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        // When no network qualifies, network stays null and the fingerprint's
                        // handle part is the text "null".
                        network = null;
                        break;
                    }
                    network = allNetworks[index];
                    NetworkCapabilities candidateCapabilities = this.connectivityManager.getNetworkCapabilities(network);
                    if (candidateCapabilities != null && candidateCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            && !candidateCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        break;
                    }
                    index++;
                }
            } else {
                network = activeNetwork;
            }
            NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(network);
            // The first match wins, so a network with several transports is labeled wifi before
            // cellular before ethernet.
            String transport = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                    : capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular"
                    : capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet" : "unknown";
            String carrier;
            if (transport.equals("cellular")) {
                Object result;
                try {
                    int subscriptionId;
                    // Android 11 (API 30) and later use the active data subscription; older
                    // versions use the default one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        subscriptionId = SubscriptionManager.getActiveDataSubscriptionId();
                    } else {
                        subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                    }
                    TelephonyManager manager = this.telephonyManager;
                    // A negative id means there is no subscription, and the default telephony
                    // manager is kept.
                    if (subscriptionId >= 0) {
                        if (manager != null) {
                            manager = manager.createForSubscriptionId(subscriptionId);
                        } else {
                            manager = null;
                        }
                    }
                    result = null;
                    if (manager != null) {
                        String operatorName = manager.getNetworkOperatorName();
                        if (operatorName != null) {
                            if (StringOps.isBlank(operatorName)) {
                                operatorName = null;
                            }
                            if (operatorName != null) {
                                // A blank operator name counts as none; otherwise at most the
                                // first 80 characters are kept.
                                result = StringOps.take(operatorName, 80);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                // Any failure during the carrier lookup gives a null carrier rather than failing
                // the whole description.
                carrier = (String) (result instanceof Failure ? null : result);
            } else {
                carrier = null;
            }
            String name;
            // The Wi-Fi name is read from the capabilities' transport info only on Android 10 (API
            // 29) and later.
            if (transport.equals("wifi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TransportInfo transportInfo;
                if (capabilities != null) {
                    transportInfo = capabilities.getTransportInfo();
                } else {
                    transportInfo = null;
                }
                WifiInfo wifiInfo;
                if (transportInfo instanceof WifiInfo) {
                    wifiInfo = (WifiInfo) transportInfo;
                } else {
                    wifiInfo = null;
                }
                if (wifiInfo != null) {
                    String ssid = wifiInfo.getSSID();
                    if (ssid != null) {
                        // strip surrounding quotes from the SSID
                        char[] quotes = {'"'};
                        int end = ssid.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        while (start <= end) {
                            // Quote characters are skipped from the front until a non-quote is
                            // found, then from the back, so a name stored inside double quotes
                            // comes out without them.
                            char ch = ssid.charAt(!startFound ? start : end);
                            int match = 0;
                            while (true) {
                                if (match >= quotes.length) {
                                    match = -1;
                                    break;
                                }
                                if (ch == quotes[match]) {
                                    break;
                                }
                                match++;
                            }
                            boolean matched = match >= 0;
                            if (!startFound) {
                                if (!matched) {
                                    startFound = true;
                                    continue;
                                }
                                start++;
                                continue;
                            }
                            if (!matched) {
                                break;
                            }
                            end--;
                        }
                        // Makes end exclusive for subSequence.
                        end++;
                        String trimmed = ssid.subSequence(start, end).toString();
                        // A blank name or the placeholder "<unknown ssid>" counts as no name;
                        // otherwise it is cut to 80 characters.
                        if (StringOps.isBlank(trimmed) || trimmed.equals("<unknown ssid>")) {
                            trimmed = null;
                        }
                        if (trimmed != null) {
                            name = StringOps.take(trimmed, 80);
                        } else {
                            name = null;
                        }
                    } else {
                        name = null;
                    }
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            // The fingerprint is handle|transport|carrier|name with nulls written as "null"; with
            // no network it is "null|unknown|null|null".
            String fingerprint = String.valueOf(network != null ? Long.valueOf(network.getNetworkHandle()) : null) + "|" + transport
                    + "|" + carrier + "|" + name;
            // a new network gets a new random key
            if (!fingerprint.equals(this.currentKey)) {
                this.currentKey = fingerprint;
                this.currentId = UUID.randomUUID().toString();
            }
            // direct is true only when the chosen network is the active one and the active
            // network's capabilities do not report TRANSPORT_VPN, the same test as above.
            boolean direct = network != null && network.equals(activeNetwork) && activeCapabilities != null
                    && !activeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            return new JSONObject().put("key", this.currentId).put("transport", transport).put("carrier", carrier)
                    .put("name", name).put("direct", direct);
        }
    }

    public final synchronized void applyServerResponse(JSONObject response, DiagnosticsInfo sent) {
        // A null response or one without "enabled" turns uploads off.
        this.enabled = response != null && response.optBoolean("enabled");
        if (sent != null && response != null && response.optBoolean("accepted")) {
            // Only the events that were sent are removed, so events logged while the upload was in
            // flight stay in the log.
            this.eventLog.removeAll(CollectionOps.toSet(sent.events));
            // The accepted network key and the time are recorded, which lets takePendingUpload
            // hold back an unchanged network for five minutes.
            this.lastSnapshot = sent.networkKey;
            this.lastChangeTime = SystemClock.elapsedRealtime();
        }
    }

    public final void recordTransition(String kind, String node, long durationSeconds, boolean confirmed, JSONObject snapshot, int token) {
        synchronized (this) {
            if (token == this.sequence) {
                Object result;
                try {
                    result = describeNetwork();
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                JSONObject fallback = new JSONObject();
                JSONObject current = (JSONObject) (result instanceof Failure ? fallback : result);
                boolean sameNetwork;
                // The network counts as the same only when the snapshot's transport is not
                // "unknown", its key is non-empty, and the key equals the current network's key.
                if (!Equality.areEqual(snapshot.optString("transport"), "unknown")) {
                    String key = snapshot.optString("key");
                    sameNetwork = key.length() > 0 && Equality.areEqual(snapshot.optString("key"), current.optString("key"));
                } else {
                    sameNetwork = false;
                }
                Long verifiedSeconds = durationSeconds;
                // The duration counts as verified only when the caller confirmed it and the device
                // is still on the same network.
                if (!confirmed || !sameNetwork) {
                    verifiedSeconds = null;
                }
                // "switched" is logged as "disconnected"; the raw duration is logged either way,
                // and the verified flag tells whether it passed the check.
                recordEvent(Equality.areEqual(kind, "switched") ? "disconnected" : kind, node, durationSeconds, snapshot, verifiedSeconds != null);
                // The pending event keeps verifiedSeconds, which is null when unverified, and not
                // the event kind.
                this.pendingEvent = new PendingEvent(node, SystemClock.elapsedRealtime(), verifiedSeconds, snapshot);
            }
        }
    }

    public final synchronized DiagnosticsInfo takePendingUpload() {
        try {
            if (!this.enabled) {
                // While uploads are off, nothing is prepared and the log is left alone.
                return null;
            }
            Object result;
            try {
                result = describeNetwork();
            } catch (Throwable throwable) {
                result = new Failure(throwable);
            }
            JSONObject fallback = new JSONObject();
            JSONObject network = (JSONObject) (result instanceof Failure ? fallback : result);
            String key = network.optString("key");
            // optString and optBoolean fall back to "" and false, which is what a failed lookup's
            // empty object gives.
            Boolean direct = network.optBoolean("direct");
            NetworkKey networkKey = new NetworkKey(key, direct);
            // Takes the first twelve entries, the oldest ones, since events are added at the end
            // of the log.
            List list = CollectionOps.take(this.eventLog, 12);
            // nothing new to send for an unchanged network within five minutes
            if (list.isEmpty() && networkKey.equals(this.lastSnapshot) && SystemClock.elapsedRealtime() - this.lastChangeTime < 300000L) {
                return null;
            }
            // The sent list and key go along with the payload so applyServerResponse can remove
            // exactly these events and note this key.
            return new DiagnosticsInfo(new JSONObject().put("network", network)
                    .put("events", new JSONArray(list)), list, networkKey);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Type erasure turns the cast into a no-op, so the original throwable propagates unwrapped
     * even when it is checked; the return type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
