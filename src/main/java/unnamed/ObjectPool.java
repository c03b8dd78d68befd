/*
 * A pool of up to a fixed number of reusable objects.
 */
package unnamed;

/**
 * A bounded stack of reusable objects: acquire pops the most recently released item, or returns
 * null when empty, and release pushes one back unless the pool is full.
 */
public final class ObjectPool {
    private final Object[] items;
    private int count;

    public ObjectPool(int capacity) {
        this.items = new Object[capacity];
    }

    public synchronized Object acquire() {
        if (count == 0) {
            return null;
        }
        Object item = items[--count];
        // Clears the slot so the pool keeps no reference to an item it handed out.
        items[count] = null;
        return item;
    }

    public synchronized boolean release(Object item) {
        if (count == items.length) {
            return false;
        }
        items[count++] = item;
        return true;
    }
}
