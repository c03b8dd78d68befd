/*
 * Forwards an old and a new Transition to a Sink, but only while this pair is the one held in its
 * TransitionHolder's ref. Once ref points elsewhere, dispatch does nothing.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class TransitionPair {
	public final TransitionHolder state;
	public final Sink sink;

	public final void dispatch(Transition oldState, Transition newState) {
		if (StringUtils.equal(this.state.ref.get(), this)) this.sink.emit(oldState, newState);
	}

	public TransitionPair(TransitionHolder state, Sink sink) {
		super();
		this.state = state;
		this.sink = sink;
	}
}
