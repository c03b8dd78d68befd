/*
 * Collection helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionOps {
    private CollectionOps() {
    }

    public static Set toSet(Iterable items) {
        // LinkedHashSet keeps first-seen order and drops later duplicates, so [b, a, b] gives {b,
        // a}.
        Set set = new LinkedHashSet();
        for (Object item : items) set.add(item);
        return set;
    }

    /** The first count items, in order. */
    public static List take(Iterable items, int count) {
        List list = new ArrayList();
        for (Object item : items) {
            // The size check comes before each add, so count 0 gives an empty list; a negative
            // count never matches and copies every item.
            if (list.size() == count) break;
            list.add(item);
        }
        return list;
    }
}
