/*
 * A FlowWrapperBase subclass wrapping a FlowWrapperValue, with one shared FlowWrapperMarker constant.
 */
package unnamed;

public final class FlowWrapper extends FlowWrapperBase {
    public static final FlowWrapperMarker SUBSTITUTE = new FlowWrapperMarker((byte) 26);

    public FlowWrapper(FlowWrapperValue value) {
        super(value);
    }
}
