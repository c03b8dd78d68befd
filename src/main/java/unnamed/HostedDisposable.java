/*
 * onAttach adds this node to the host requester's nodes and onDetach removes it, so host must be
 * set before either is called.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierNode;

public final class HostedDisposable extends Modifier.Node implements FocusRequesterModifierNode {
    public FocusRequester host;

    @Override
    public final void onAttach() {
        this.host.getFocusRequesterNodes$ui_release().add(this);
    }

    @Override
    public final void onDetach() {
        this.host.getFocusRequesterNodes$ui_release().remove(this);
    }
}
