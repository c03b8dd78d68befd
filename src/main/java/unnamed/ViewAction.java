/*
 * Runnable action that dispatches code 9 through KeyDispatchHelper, choosing the overload by the
 * action byte.
 */
package unnamed;

import android.view.View;
import unnamed.local.Action;

@SuppressWarnings("ALL")
public final class ViewAction implements Action {
	public final byte action;
	public final View view;

	@Override
	public final void run() {
		byte action = this.action;
		View view = this.view;
		switch (action) {
			case 0: {
				KeyDispatchHelper.dispatch(view, 9);
				return;
			}
			default: {
				// Any action other than 0 casts the view to ContainerView, which throws
				// ClassCastException if the view is not one.
				KeyDispatchHelper.dispatch((ContainerView) view, 9);
				return;
			}
		}
	}

	public ViewAction(View view, byte action) {
		super();
		this.action = action;
		this.view = view;
	}
}
