/*
 * Builds a Controller from the given Config and keeps it as its delegate.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class Wrapper {
	public final Controller delegate;

	public Wrapper(Config config) {
		super();
		this.delegate = new Controller(config);
	}
}
