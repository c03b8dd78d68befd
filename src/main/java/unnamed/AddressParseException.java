/*
 * Thrown when text does not parse as the value it should hold (an address, a network, a port);
 * targetClass names what was being parsed.
 */
package unnamed;

public final class AddressParseException extends Exception {
    public final Class targetClass;
    public final String text;

    public AddressParseException(Class targetClass, String text, String message, Throwable cause) {
        super(message == null ? "Cannot parse " + targetClass.getSimpleName() + " from \"" + text + "\"" : message, cause);
        this.targetClass = targetClass;
        this.text = text;
    }
}
