/*
 * Collects the [Interface] section of an AmneziaWG configuration while it is parsed: addresses,
 * DNS servers and search domains, application filters, MTU and listen port, the private key (as
 * its key pair) and AmneziaWG's obfuscation settings.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Holds the [Interface] values gathered while a configuration is parsed, as public mutable fields
 * with no checks of their own; every optional setting starts as Optional.empty(), which marks it
 * as not given.
 */
public final class PeerBuilder {
    /**
     * Linked hash sets keep the order entries were first seen and drop repeats of an equal
     * address, server or domain.
     */
    public final Set<IpNetwork> addresses = new LinkedHashSet<>();
    public final Set<InetAddress> dnsServers = new LinkedHashSet<>();
    public final Set<String> dnsSearchDomains = new LinkedHashSet<>();
    /**
     * Plain lists, so a repeated application name is kept twice.
     */
    public final List<String> excludedApplications = new ArrayList<>();
    public final List<String> includedApplications = new ArrayList<>();
    /**
     * Null until a private key is read; nothing here fills it.
     */
    public ConfigBuilder keyPair;
    public Optional<Integer> mtu = Optional.empty();
    public Optional<Integer> listenPort = Optional.empty();
    /**
     * Integer settings, held as given, with no range checks made here.
     */
    public Optional<Integer> jc = Optional.empty();
    public Optional<Integer> jmin = Optional.empty();
    public Optional<Integer> jmax = Optional.empty();
    public Optional<Integer> s1 = Optional.empty();
    public Optional<Integer> s2 = Optional.empty();
    public Optional<Integer> s3 = Optional.empty();
    public Optional<Integer> s4 = Optional.empty();
    /**
     * Text settings, stored unparsed.
     */
    public Optional<String> h1 = Optional.empty();
    public Optional<String> h2 = Optional.empty();
    public Optional<String> h3 = Optional.empty();
    public Optional<String> h4 = Optional.empty();
    public Optional<String> i1 = Optional.empty();
    public Optional<String> i2 = Optional.empty();
    public Optional<String> i3 = Optional.empty();
    public Optional<String> i4 = Optional.empty();
    public Optional<String> i5 = Optional.empty();
    /**
     * Already parsed into a key, unlike the text settings that follow.
     */
    public Optional<KeyParser> headerProtectionKey = Optional.empty();
    /**
     * These are also kept as raw strings, so any later reader must parse them.
     */
    public Optional<String> contentPaddingAddition = Optional.empty();
    public Optional<String> maxHandshakeAttempts = Optional.empty();
    public Optional<String> keepaliveTimeout = Optional.empty();
    public Optional<String> rekeyAfterTime = Optional.empty();
    public Optional<String> rekeyTimeout = Optional.empty();
    public Optional<String> disableCookies = Optional.empty();
    public Optional<String> randomTrailers = Optional.empty();
    public Optional<String> rejectAfterTime = Optional.empty();
}
