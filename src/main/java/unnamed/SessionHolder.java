/*
 * Holds the one SessionManager of the process, made from the application context on first use.
 */
package unnamed;

import android.content.Context;

public final class SessionHolder {
    public SessionManager get(Context context) {
        SessionManager manager = SessionManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = SessionManager.instance;
                if (manager == null) {
                    manager = new SessionManager(context);
                    SessionManager.instance = manager;
                }
            }
        }
        return manager;
    }
}
