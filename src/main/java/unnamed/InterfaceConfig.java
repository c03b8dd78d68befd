/*
 * The [Interface] section of a parsed AmneziaWG configuration.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class InterfaceConfig {
    public final Set<IpNetwork> addresses;
    public final Set<InetAddress> dnsServers;
    public final PeerBuilder fields;

    public InterfaceConfig(PeerBuilder fields) {
        this.fields = fields;
        // The copies hold the builder's sets in their iteration order, drop duplicates and cannot
        // be changed through this object, although fields itself stays shared with the builder.
        this.addresses = Collections.unmodifiableSet(new LinkedHashSet<>(fields.addresses));
        this.dnsServers = Collections.unmodifiableSet(new LinkedHashSet<>(fields.dnsServers));
    }
}
