/*
 * Word boundaries of a text: the previous or next start and end of a word from an index, or -1
 * when there is none.
 */
package unnamed;

public interface ProfileOps {
    int previousStart(int index);

    int nextEnd(int index);

    int nextStart(int index);

    int previousEnd(int index);
}
