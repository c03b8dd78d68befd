/*
 * A list head that reports itself always active and never removed, and returns itself as its own
 * list.
 */
package unnamed;

public final class AlwaysTrueState extends LinkedNodeHead implements ActiveState {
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
