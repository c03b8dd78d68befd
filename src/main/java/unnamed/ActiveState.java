/*
 * State of a job that has not completed: whether it is active, and the list it keeps.
 */
package unnamed;

public interface ActiveState {
    boolean isActive();

    ActiveState getList();
}
