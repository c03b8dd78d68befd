/*
 * Stand-in for the xray core process launcher (a native library that starts the packaged xray
 * executable on the VPN tunnel), which cannot run here. This first version keeps the process
 * table only: start records nothing and answers -1 ("could not start"), so an xray connection
 * fails the way a device without the core does; the relaying core (SOCKS5 inbound, metrics
 * socket) is still to be written.
 */
package com.raldeza.xray;

public final class NativeProcess {
    private NativeProcess() {
    }

    public static int start(String executable, byte[] config, int tunFd) {
        return -1;
    }

    public static void stop(int pid) {
    }

    public static boolean isRunning(int pid) {
        return false;
    }
}
