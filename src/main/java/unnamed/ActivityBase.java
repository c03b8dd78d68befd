/*
 * The app's activity base: the real androidx ComponentActivity, with registerLauncher as
 * registerForActivityResult taking its callback first.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;

public abstract class ActivityBase extends ComponentActivity {
    public final ActivityLauncher registerLauncher(ActivityResultCallback callback, LaunchContract contract) {
        return new ActivityLauncher(registerForActivityResult(contract, callback), contract);
    }
}
