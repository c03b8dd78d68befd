/*
 * Callback that receives result codes paired with values, then a signal that results are finished.
 */
package unnamed;

public interface ResultListener extends ListenerBase {
	void onResult(final ResultCode responseCode, final ResultValue value);

	void onFinished();
}
