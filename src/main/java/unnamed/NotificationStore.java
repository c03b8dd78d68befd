/*
 * The shared notification store, made once per process for the app's context.
 */
package unnamed;

import android.content.Context;

public final class NotificationStore {
    public static volatile NotificationStore instance;
    public final Context context;

    public NotificationStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
