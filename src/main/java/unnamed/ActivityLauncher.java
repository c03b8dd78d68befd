/*
 * A registered activity-result launcher.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Wraps the launcher that registerForActivityResult returned together with the contract it was
 * registered with; launch and unregister go straight to the wrapped launcher.
 */
public final class ActivityLauncher extends ActivityResultLauncher<Object> {
    public final ActivityResultLauncher<Object> launcher;
    public final LaunchContract contract;

    public ActivityLauncher(ActivityResultLauncher<Object> launcher, LaunchContract contract) {
        this.launcher = launcher;
        this.contract = contract;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        launcher.unregister();
    }

    /**
     * Answers from the stored contract instead of asking the wrapped launcher, so callers see the
     * contract passed to registerLauncher.
     */
    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return contract;
    }
}
