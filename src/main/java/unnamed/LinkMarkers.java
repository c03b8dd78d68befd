/*
 * Shared constants: endOfChain marks the end of the chain of links in an ordered set (PersistentOrderedSet, OrderedSetLinks).
 */
package unnamed;

public final class LinkMarkers {
    public static final Object endOfChain = new Object();

    private LinkMarkers() {
    }

}
