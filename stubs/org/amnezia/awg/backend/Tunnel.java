/*
 * Stand-in for the AmneziaWG tunnel library's Tunnel (the real one drives a native WireGuard
 * engine, which cannot run here): a named tunnel told of its state changes.
 */
package org.amnezia.awg.backend;

public interface Tunnel {
    enum State { DOWN, TOGGLE, UP }

    String getName();

    void onStateChange(State newState);
}
