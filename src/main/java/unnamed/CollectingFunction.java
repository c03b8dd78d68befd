/*
 * The change flags a restarted group passes on (Compose's updateChangedFlags).
 */
package unnamed;

public final class CollectingFunction {
    private CollectingFunction() {
    }

    /** The suspend function CollectingContinuation is the frame of; no job calls it. */
    public static Object collect(CollectingScope scope, ActionChannel channel, CollectingOwner owner, kotlin.coroutines.Continuation<Object> completion) {
        throw new UnsupportedOperationException();
    }

}
