/*
 * Thrown when text is not a 32-byte key in base64.
 */
package unnamed;

public final class KeyFormatException extends Exception {
    public KeyFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
