/*
 * Stand-in for the AmneziaWG tunnel library's GoBackend (the real one runs the native engine in
 * its own VpnService): it brings a tunnel up and down, telling the tunnel of each change, and
 * while a tunnel is up reports counters for the config's peer that grow with the time it has
 * been up, as a handshake and keepalives would. The config is the parsed one the app hands in.
 */
package org.amnezia.awg.backend;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class GoBackend {
    private final Context context;
    private final Map<String, Long> upSince = new HashMap<>();

    public GoBackend(Context context) {
        this.context = context;
    }

    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Object config) {
        boolean up = upSince.containsKey(tunnel.getName());
        if (state == Tunnel.State.TOGGLE) state = up ? Tunnel.State.DOWN : Tunnel.State.UP;
        if (state == Tunnel.State.UP) {
            if (config == null) throw new IllegalArgumentException("A tunnel comes up with a config");
            if (!up) upSince.put(tunnel.getName(), SystemClock.elapsedRealtime());
        } else {
            upSince.remove(tunnel.getName());
        }
        tunnel.onStateChange(state);
        return state;
    }

    public synchronized Statistics getStatistics(Tunnel tunnel) {
        Statistics statistics = new Statistics();
        Long since = upSince.get(tunnel.getName());
        if (since != null) {
            long seconds = (SystemClock.elapsedRealtime() - since) / 1000L;
            // One 148-byte handshake each way, then a 32-byte keepalive each way per second.
            statistics.peers.put(tunnel.getName(), new Statistics.Peer(148 + 32 * seconds, 148 + 32 * seconds));
        }
        return statistics;
    }

    /** The library's own VPN service, in which the real engine runs; this stand-in runs none. */
    public static class VpnService extends android.net.VpnService {
    }
}
