/*
 * One [Peer] section of an AmneziaWG configuration: its public key (required), preshared key,
 * allowed networks, endpoint and keepalive interval.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

/**
 * Builds one peer from the raw lines of its section by matching each key case-insensitively,
 * collecting values into locals and only then making the immutable object. A missing public key,
 * an unknown key, a line that is not a key-value entry or a bad key, address or number makes parse
 * throw ConfigException.
 */
public final class PeerConfig {
    public final KeyParser publicKey;
    public final Optional<KeyParser> preSharedKey;
    public final Set<IpNetwork> allowedIps;
    public final Optional<String> endpoint;
    public final Optional<Integer> persistentKeepalive;

    private PeerConfig(KeyParser publicKey, Optional<KeyParser> preSharedKey, Set<IpNetwork> allowedIps,
            Optional<String> endpoint, Optional<Integer> persistentKeepalive) {
        this.publicKey = publicKey;
        this.preSharedKey = preSharedKey;
        this.allowedIps = allowedIps;
        this.endpoint = endpoint;
        this.persistentKeepalive = persistentKeepalive;
    }

    public static PeerConfig parse(List<String> lines) throws ConfigException {
        KeyParser publicKey = null;
        Optional<KeyParser> preSharedKey = Optional.empty();
        Set<IpNetwork> allowedIps = new LinkedHashSet<>();
        Optional<String> endpoint = Optional.empty();
        Optional<Integer> keepalive = Optional.empty();
        try {
            for (String line : lines) {
                // A line that is not a key-value entry fails with no cause attached.
                LineEntry entry = LineEntry.parse(line).orElseThrow(() -> new ConfigException(null));
                // The English locale keeps lowercasing stable whatever the device locale, so
                // "PublicKey" and "PUBLICKEY" both match.
                switch (entry.key.toLowerCase(Locale.ENGLISH)) {
                    case "publickey":
                        // If a key repeats, the last value wins, except for allowedips, which
                        // accumulates.
                        publicKey = KeyParser.parse(entry.value);
                        break;
                    case "presharedkey":
                        preSharedKey = Optional.of(KeyParser.parse(entry.value));
                        break;
                    case "allowedips":
                        for (String network : LineEntry.listSeparator.split(entry.value)) allowedIps.add(IpNetwork.parse(network));
                        break;
                    case "endpoint":
                        endpoint = Optional.of(entry.value);
                        break;
                    case "persistentkeepalive":
                        int seconds = Integer.parseInt(entry.value);
                        // Only 0 to 65535 is accepted: "25" gives 25, "70000" throws, and "-1"
                        // throws.
                        if (seconds < 0 || seconds > 65535) throw new ConfigException(null);
                        // Zero means no keepalive, so it is stored as empty rather than 0.
                        keepalive = seconds == 0 ? Optional.empty() : Optional.of(seconds);
                        break;
                    default:
                        // Unknown keys are rejected rather than ignored.
                        throw new ConfigException(null);
                }
            }
        } catch (KeyFormatException | AddressParseException | NumberFormatException e) {
            // Parse failures are rethrown as ConfigException with the original as cause.
            throw new ConfigException(e);
        }
        // The public key is the one required entry; a section without it fails.
        if (publicKey == null) throw new ConfigException(null);
        // The set is wrapped unmodifiable so the finished peer cannot change its networks.
        return new PeerConfig(publicKey, preSharedKey, Collections.unmodifiableSet(allowedIps), endpoint, keepalive);
    }
}
