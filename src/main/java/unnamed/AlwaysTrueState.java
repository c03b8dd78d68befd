/*
 * A list head that reports itself always active and never removed, and returns itself as its own
 * list.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListHead;

public final class AlwaysTrueState extends LockFreeLinkedListHead implements ActiveState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public AlwaysTrueState getList() {
        return this;
    }

    public String toString() {
        return super.toString();
    }
}
