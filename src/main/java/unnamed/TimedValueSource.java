/*
 * An animation read by play time: its value and velocity vector at a time in nanoseconds, its
 * duration, and whether it has finished by a given time.
 */
package unnamed;

public interface TimedValueSource {
    boolean isDone();

    Object getValue();

    Object valueAt(long playTimeNanos);

    VectorData vectorAt(long playTimeNanos);

    long getDuration();

    SyncSpec getConfig();

    default boolean isFinishedAt(long playTimeNanos) {
        return playTimeNanos >= getDuration();
    }
}
