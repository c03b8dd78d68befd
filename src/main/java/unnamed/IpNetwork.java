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

    public IpNetwork(InetAddress inetAddress, int i) {
        this.address = inetAddress;
        this.prefixLength = i;
    }

    public static IpNetwork parse(String str) throws AddressParseException {
        // 47 is the '/' character; only the text after the last slash is read as the prefix.
        int lastIndexOf = str.lastIndexOf(47);
        String substring = "";
        // -1 marks that no prefix was given; it is replaced below by the full address width.
        int length = -1;
        if (lastIndexOf >= 0) {
            substring = str.substring(lastIndexOf + 1);
            try {
                length = Integer.parseInt(substring, 10);
            } catch (NumberFormatException unused) {
                throw new AddressParseException(Integer.class, substring, null, null);
            }
        } else {
            lastIndexOf = str.length();
        }
        InetAddress resolve = DnsResolver.resolve(str.substring(0, lastIndexOf));
        // IPv4 addresses allow at most 32 prefix bits; any other address allows 128.
        int i = (resolve instanceof Inet4Address) ? 32 : 128;
        if (length <= i) {
            if (length < 0) {
                length = i;
            }
            return new IpNetwork(resolve, length);
        }
        throw new AddressParseException(IpNetwork.class, substring, "Invalid network mask", null);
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
