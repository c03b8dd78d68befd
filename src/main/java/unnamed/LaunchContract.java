/*
 * The activity-result contracts the app launches with: kind 0 starts an activity for its result
 * (the VPN consent screen), kind 1 asks for a permission (posting notifications).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class LaunchContract extends ActivityResultContract<Object, Object> {
    public final ActivityResultContract contract;

    public LaunchContract(byte kind) {
        this.contract = kind == 0 ? new ActivityResultContracts.StartActivityForResult() : new ActivityResultContracts.RequestPermission();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
