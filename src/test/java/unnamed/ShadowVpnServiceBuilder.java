/*
 * Stores each VpnService.Builder setting on the shadow so a test can read back what the service
 * configured. Each setter returns the real builder, so chained calls keep passing through the
 * shadow. Nothing is published while the settings are made. Only establish() stores the shadow in
 * last, so a test reaches the builder whose establish ran most recently.
 */
package unnamed;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The VPN tunnel as Robolectric lacks it: the builder records what the service asks for and
 * establish() hands out a descriptor on a file standing for the tunnel device.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    /**
     * This field is volatile so the test thread sees the write from whichever thread called
     * establish. It is never reset, so it stays null until the first establish and afterwards
     * keeps a builder from an earlier test.
     */
    public static volatile ShadowVpnServiceBuilder last;

    @RealObject
    private VpnService.Builder real;
    public String session;
    public int mtu;
    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> disallowedApplications = new ArrayList<>();
    public boolean blocking = true;

    @Implementation
    protected VpnService.Builder setSession(String session) {
        this.session = session;
        return real;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        this.mtu = mtu;
        return real;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        addresses.add(address + "/" + prefixLength);
        return real;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return real;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return real;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowedApplications.add(packageName);
        return real;
    }

    @Implementation
    protected VpnService.Builder setBlocking(boolean blocking) {
        this.blocking = blocking;
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        last = this;
        // Each establish makes a new empty file. Reads from the descriptor reach end of file at
        // once, and writes only grow the file. deleteOnExit removes the file only when the JVM
        // exits.
        File device = File.createTempFile("tun", ".dev");
        device.deleteOnExit();
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
