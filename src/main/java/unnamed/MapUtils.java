/*
 * Map helpers shared by the app's classes.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs' first to second values, in order; a later pair wins on the same key. */
    public static Map toMap(List pairs) {
        Map map = new LinkedHashMap();
        for (Object item : pairs) {
            NetworkKey pair = (NetworkKey) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
