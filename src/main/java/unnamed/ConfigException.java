/*
 * Thrown when an AmneziaWG configuration does not parse or breaks a rule; cause, when given, is
 * the parse failure of a value.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(Throwable cause) {
        super(cause == null ? "Invalid tunnel configuration" : "Invalid tunnel configuration: " + cause.getMessage(), cause);
    }
}
