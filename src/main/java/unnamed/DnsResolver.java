/*
 * Reads numeric IP addresses from text without any name lookup; hostnamePattern tells a host name
 * (as a DNS search domain may be given) from other text.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class DnsResolver {
    public static final Pattern hostnamePattern =
            Pattern.compile("(?=.{1,253}\\.?$)[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?");
    private static final Pattern IPV4 =
            Pattern.compile("(?:(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern IPV6 = Pattern.compile("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*");

    private DnsResolver() {
    }

    public static InetAddress resolve(String text) throws AddressParseException {
        return parse(text);
    }

    /** An IPv4 or IPv6 literal (brackets allowed around IPv6); anything else is refused. */
    public static InetAddress parse(String text) throws AddressParseException {
        if (text.isEmpty()) throw new AddressParseException(InetAddress.class, text, "Empty address", null);
        String literal = text.startsWith("[") && text.endsWith("]") ? text.substring(1, text.length() - 1) : text;
        if (!IPV4.matcher(literal).matches() && !IPV6.matcher(literal).matches()) {
            throw new AddressParseException(InetAddress.class, text, "Not an IP address", null);
        }
        try {
            return InetAddress.getByName(literal);
        } catch (UnknownHostException e) {
            throw new AddressParseException(InetAddress.class, text, null, e);
        }
    }
}
