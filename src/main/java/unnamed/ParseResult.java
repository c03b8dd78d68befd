/*
 * A parsed AmneziaWG configuration: its interface and its peers.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ParseResult {
    public final InterfaceConfig interfaceConfig;
    public final List<PeerConfig> peers;

    public ParseResult(ConfigBuilder builder) {
        this.interfaceConfig = builder.interfaceConfig;
        this.peers = Collections.unmodifiableList(builder.peers);
    }
}
