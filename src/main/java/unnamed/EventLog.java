/*
 * The diagnostics event log: events in the order they were recorded, oldest first, with their
 * number in count.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps events in a deque and copies its size into the public count field after every change, so
 * count matches size(); clear sets count to zero directly.
 */
public final class EventLog extends AbstractCollection<Object> {
    private final ArrayDeque<Object> events = new ArrayDeque<>();
    public int count;

    /**
     * Throws NoSuchElementException when the log is empty, and count stays unchanged.
     */
    public Object removeFirst() {
        Object first = events.removeFirst();
        count = events.size();
        return first;
    }

    public void addLast(Object event) {
        events.addLast(event);
        count = events.size();
    }

    @Override
    public boolean removeAll(Collection<?> sent) {
        // Drops every stored event equal to one in sent, duplicates included.
        boolean changed = events.removeAll(sent);
        count = events.size();
        return changed;
    }

    @Override
    public void clear() {
        events.clear();
        count = 0;
    }

    @Override
    public Iterator<Object> iterator() {
        return events.iterator();
    }

    @Override
    public int size() {
        return events.size();
    }
}
