/*
 * Steps through the boundaries of a text: the boundary before or after an index, or -1 when
 * there is none.
 */
package unnamed;

public interface IndexTracker {
    int stepBack(int index);

    int stepForward(int index);
}
