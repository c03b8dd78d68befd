/*
 * Applies the status and navigation bar styles to an activity, drawing its content edge to edge:
 * the real androidx EdgeToEdge.enable.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class EdgeToEdgeController implements Runnable {
    public final BaseImpl impl;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final ComponentActivity activity;
    public final View decorView;
    public final byte kind;

    public EdgeToEdgeController(BaseImpl impl, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            ComponentActivity activity, View decorView, byte kind) {
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
        this.kind = kind;
    }

    @Override
    public void run() {
        androidx.activity.EdgeToEdge.enable(activity, statusBarStyle.style, navigationBarStyle.style);
    }
}
