/*
 * Zero-argument callback that marks the owner's frame state as not running, records the frame's
 * start and end times on it, and then passes that state to the callback currently held by the
 * source, if there is one.
 */
package unnamed;

import kotlin.Unit;

public final class FrameStateUpdateLambda extends ComposeLambdaBase implements ZeroArgFunction {
   public final long startFrameTimeNanos;
   public final long endFrameTimeNanos;
   public final FrameOwner owner;
   public final CallbackSource source;

   public FrameStateUpdateLambda(FrameOwner owner, long startFrameTimeNanos, long endFrameTimeNanos, CallbackSource source) {
      super(0);
      this.owner = owner;
      this.startFrameTimeNanos = startFrameTimeNanos;
      this.endFrameTimeNanos = endFrameTimeNanos;
      this.source = source;
   }

   @Override
   public final Object run() {
      FrameOwner owner = this.owner;
      owner.getState().running = false;
      owner.getState().startFrameTimeNanos = startFrameTimeNanos;
      owner.getState().endFrameTimeNanos = this.endFrameTimeNanos;
      // The state is updated before the callback runs, so the callback reads the new times; an
      // empty holder just skips the call.
      Invokable callback = source.holder.get();
      if (callback != null) {
         callback.call(owner.getState());
      }

      return Unit.INSTANCE;
   }
}
