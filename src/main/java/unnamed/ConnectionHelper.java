/*
 * The shared connection helper, made once per process for the app's context.
 */
package unnamed;

import android.content.Context;

public final class ConnectionHelper {
    public static volatile ConnectionHelper instance;
    public final Context context;

    public ConnectionHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
