/*
 * Key handler of the connect button: on a D-pad press it moves on to the panel beside the button
 * (left: settings, right: details) or, pressing up, retries. Other keys are left to the button.
 */
package unnamed;

import android.view.KeyEvent;

public final class ConnectClickHandler implements Invokable {
    private final Callback onSettings;
    private final Callback onDetails;
    private final Callback onRetry;
    private final byte kind;

    public ConnectClickHandler(Callback onSettings, Callback onDetails, Callback onRetry, byte kind) {
        this.onSettings = onSettings;
        this.onDetails = onDetails;
        this.onRetry = onRetry;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        KeyEvent event = (KeyEvent) value;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Callback target;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                target = onSettings;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                target = onDetails;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                target = onRetry;
                break;
            default:
                return false;
        }
        if (target == null) {
            return false;
        }
        target.call();
        return true;
    }
}
