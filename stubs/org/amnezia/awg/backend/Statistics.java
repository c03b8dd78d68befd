/*
 * Stand-in for the AmneziaWG tunnel library's Statistics: the bytes each peer (by public key)
 * received and sent, and their totals.
 */
package org.amnezia.awg.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Statistics {
    public static final class Peer {
        public final long rxBytes;
        public final long txBytes;

        public Peer(long rxBytes, long txBytes) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
        }
    }

    public final Map<String, Peer> peers = new LinkedHashMap<>();

    public long totalRx() {
        long total = 0;
        for (Peer peer : peers.values()) total += peer.rxBytes;
        return total;
    }

    public long totalTx() {
        long total = 0;
        for (Peer peer : peers.values()) total += peer.txBytes;
        return total;
    }
}
