/*
 * The collecting suspend function whose continuation frame is CollectingContinuation.
 */
package unnamed;

public final class CollectingFunction {
    private CollectingFunction() {
    }

    /** The suspend function CollectingContinuation is the frame of; the app never runs it. */
    public static Object collect(CollectingScope scope, ActionChannel channel, CollectingOwner owner, kotlin.coroutines.Continuation<Object> completion) {
        throw new UnsupportedOperationException();
    }

}
