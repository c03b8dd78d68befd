/*
 * Parses and holds an IP network as an address plus a prefix length, in the form "address/prefix".
 * parse splits the text at the last slash, reads the prefix in decimal, resolves the address part
 * through DnsResolver and checks the prefix against the width of the address family. toString
 * writes the same form back out.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class IpNetwork {
    public final InetAddress address;
    public final int prefixLength;

    public IpNetwork(InetAddress address, int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    public static IpNetwork parse(String text) throws AddressParseException {
        // 47 is the '/' character; only the text after the last slash is read as the prefix.
        int slash = text.lastIndexOf(47);
        String prefixText = "";
        // -1 marks that no prefix was given; it is replaced below by the full address width.
        int prefix = -1;
        if (slash >= 0) {
            prefixText = text.substring(slash + 1);
            try {
                prefix = Integer.parseInt(prefixText, 10);
            } catch (NumberFormatException unused) {
                throw new AddressParseException(Integer.class, prefixText, null, null);
            }
        } else {
            slash = text.length();
        }
        InetAddress address = DnsResolver.resolve(text.substring(0, slash));
        // IPv4 addresses allow at most 32 prefix bits; any other address allows 128.
        int maxPrefix = (address instanceof Inet4Address) ? 32 : 128;
        if (prefix <= maxPrefix) {
            if (prefix < 0) {
                prefix = maxPrefix;
            }
            return new IpNetwork(address, prefix);
        }
        throw new AddressParseException(IpNetwork.class, prefixText, "Invalid network mask", null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IpNetwork)) {
            return false;
        }
        IpNetwork ipNetwork = (IpNetwork) obj;
        if (!this.address.equals(ipNetwork.address) || this.prefixLength != ipNetwork.prefixLength) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XORs the prefix into the address hash, so both fields that equals compares feed the
        // hash.
        return this.prefixLength ^ this.address.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.address.getHostAddress());
        sb.append("/");
        sb.append(this.prefixLength);
        return sb.toString();
    }
}
