/*
 * Holds one ValueSource so it can be passed wherever a SourceHandle is expected.
 */
package unnamed;

public final class SourceWrapper implements SourceHandle {

    public final ValueSource source;

    public SourceWrapper(ValueSource source) {
        this.source = source;
    }
}
