/*
 * Box measure policies by alignment.
 */
package unnamed;

import java.util.HashMap;

public final class AlignmentMap extends HashMap<Object, Object> {
    public AlignmentMap(int capacity) {
        super(capacity);
    }
}
