/*
 * A 32-byte WireGuard key (private, public, preshared or header protection key), read from its
 * base64 text.
 */
package unnamed;

import java.util.Base64;

public final class KeyParser {
    public static final int LENGTH = 32;
    public final byte[] bytes;

    public KeyParser(byte[] bytes) {
        this.bytes = bytes;
    }

    public static KeyParser parse(String text) throws KeyFormatException {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new KeyFormatException("Key is not base64", e);
        }
        if (bytes.length != LENGTH) throw new KeyFormatException("Key is not " + LENGTH + " bytes", null);
        return new KeyParser(bytes);
    }
}
