/*
 * MainActivity's activity results. Kind 0, the VPN consent screen: once allowed, the server that
 * waited for consent is connected. Kind 1, the notification permission: nothing waits on it.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.raldeza.app.MainActivity;

public final class ResultCallback implements ActivityResultCallback<Object> {
    public final MainActivity activity;
    public final byte kind;

    public ResultCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind != 0) return;
        ConfigSource pending = activity.pendingRequest;
        activity.pendingRequest = null;
        if (pending != null && ((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            NotificationControl.notifications.getSettings(activity).switchServer(pending);
        }
    }
}
