/*
 * Checks NotificationControl.parseConfig on AmneziaWG text built by config, which writes a fixed
 * interface and a single peer and takes extra interface lines and the AllowedIPs value as
 * arguments. A valid text yields addresses, DNS servers, search domains, the AmneziaWG fields and
 * the peer. A missing IPv6 default route, a hook command or another protocol raise
 * IllegalArgumentException. A negative junk count or an unknown key raise ConfigException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Optional;

import org.junit.Test;

/** The AmneziaWG configuration rules that a connection over that protocol rests on. */
public class NotificationControlTest {
    private static final String PRIVATE_KEY = "AQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQE=";
    private static final String PEER_KEY = "AgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgI=";

    private static String config(String interfaceExtra, String allowedIps) {
        return "[Interface]\n"
            + "PrivateKey = " + PRIVATE_KEY + "\n"
            + "Address = 10.64.0.2/32, fd00:64::2/128\n"
            + "DNS = 10.64.0.1, corp.internal\n"
            + interfaceExtra
            + "\n[Peer] # the one server\n"
            + "PublicKey = " + PEER_KEY + "\n"
            + "Endpoint = 127.0.0.1:51820\n"
            + "AllowedIPs = " + allowedIps + "\n";
    }

    private static ParseResult parse(String text) {
        return NotificationControl.parseConfig(new ConfigSource("s1", "Server", null, "amneziawg", text, null, null));
    }

    @Test
    public void parsesInterfaceAndTheOnePeer() throws Exception {
        ParseResult result = parse(config("Jc = 4\nS1 = 0\nH1 = 1234\n", "0.0.0.0/0, ::/0"));

        InterfaceConfig face = result.interfaceConfig;
        assertEquals(2, face.addresses.size());
        // A DNS entry that is an IP address becomes a server, and the name becomes a search
        // domain.
        assertEquals(java.util.Set.of(InetAddress.getByName("10.64.0.1")), face.dnsServers);
        assertTrue(face.fields.dnsSearchDomains.contains("corp.internal"));
        assertEquals(Optional.of(4), face.fields.jc);
        // S1 = 0 reads as absent, while H1 keeps its value as text.
        assertEquals(Optional.empty(), face.fields.s1);
        assertEquals(Optional.of("1234"), face.fields.h1);
        assertEquals(1, result.peers.size());
        assertEquals(Optional.of("127.0.0.1:51820"), result.peers.get(0).endpoint);
    }

    @Test
    public void requiresBothDefaultRoutes() {
        assertThrows(IllegalArgumentException.class, () -> parse(config("", "0.0.0.0/0, 10.0.0.0/8")));
    }

    @Test
    public void rejectsHookCommands() {
        // The hook key is lowercase and indented, and it is still rejected.
        assertThrows(IllegalArgumentException.class, () -> parse(config("  postup = true\n", "0.0.0.0/0, ::/0")));
    }

    @Test
    public void rejectsNegativeJunkCount() {
        assertThrows(ConfigException.class, () -> parse(config("Jc = -1\n", "0.0.0.0/0, ::/0")));
    }

    @Test
    public void rejectsUnknownInterfaceKey() {
        assertThrows(ConfigException.class, () -> parse(config("Table = off\n", "0.0.0.0/0, ::/0")));
    }

    @Test
    public void rejectsOtherProtocols() {
        assertThrows(IllegalArgumentException.class, () -> NotificationControl.parseConfig(
            new ConfigSource("s1", "Server", null, "vless-reality", config("", "0.0.0.0/0, ::/0"), null, null)));
    }
}
