/*
 * Kind 7 builds a parsed AmneziaWG configuration: its peers, one per [Peer] section, and its
 * interface. Made from a private key, it is the interface's key pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigBuilder {
    public final List<PeerConfig> peers = new ArrayList<>();
    public InterfaceConfig interfaceConfig;
    public final KeyParser privateKey;

    public ConfigBuilder(byte kind) {
        this.privateKey = null;
    }

    public ConfigBuilder(KeyParser privateKey) {
        this.privateKey = privateKey;
    }

    public void parsePeer(List lines) throws ConfigException {
        peers.add(PeerConfig.parse(lines));
    }
}
