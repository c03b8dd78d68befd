/*
 * Activity base class that attaches a lifecycle registry and sends key events through a helper
 * before the platform sees them. onCreate hands the activity to LifecycleInjector once platform
 * setup is done, and onSaveInstanceState moves the registry to CREATED before the bundle is
 * written. Key and shortcut events go first to KeyDispatchHelper along with the decor view. If the
 * helper does not handle an event, SDK 28 and later use the platform dispatch. Older versions run
 * an inline chain instead: the action bar, then the window, then an unhandled-key manager stored
 * as a decor-view tag, and finally KeyEvent.dispatch.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.raldeza.tv.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class LifecycleActivity extends Activity implements LifecycleHost {
    /**
     * Public and final, so subclasses and observers share one registry for the whole life of the
     * activity.
     */
    public final LifecycleStateRegistry lifecycle = new LifecycleStateRegistry(this, true);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int injectorFlags = InjectorState.flags;
        // Runs after super.onCreate, so the window and platform state already exist when the
        // injector sees the activity.
        LifecycleInjector.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LifecycleStateRegistry registry = this.lifecycle;
        registry.checkThread("setCurrentState");
        // Done before super.onSaveInstanceState, so anything observing the registry is already at
        // CREATED while the platform writes the bundle.
        registry.moveTo(LifecycleState.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // The helper sees every event first; when it reports the event handled, neither the
        // platform nor the fallback chain below runs.
        boolean handledEarly = KeyDispatchHelper.handleKeyEvent(decorView, event);
        // Starts true because each early return below means the event was consumed. A window that
        // handles the event also leaves this value as the result.
        boolean result = true;
        if (handledEarly) {
            return true;
        }
        // From SDK 28 the platform dispatch is used as it is; the rest of this method runs only on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return super.dispatchKeyEvent(event);
        }
        onUserInteraction();
        Window window = getWindow();
        // The action bar path is tried only when the window has FEATURE_ACTION_BAR, the key code is KEYCODE_MENU and
        // an action bar exists.
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            ActionBar actionBar = getActionBar();
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // Look up the action bar's menu key handler once and cache it
                if (!MenuKeyCache.lookedUp) {
                    try {
                        MenuKeyCache.onMenuKeyEvent = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                    } catch (NoSuchMethodException e) {
                        // The action bar has no such handler
                    }
                    // Set even when the lookup failed, so a missing method is searched for once
                    // and then skipped on every later event.
                    MenuKeyCache.lookedUp = true;
                }
                Method onMenuKeyEvent = MenuKeyCache.onMenuKeyEvent;
                boolean menuHandled = false;
                if (onMenuKeyEvent != null) {
                    try {
                        Object invoked = onMenuKeyEvent.invoke(actionBar, event);
                        if (invoked != null) {
                            // A null return or a thrown exception leaves the event unhandled, so
                            // it falls through to the window.
                            menuHandled = (Boolean) invoked;
                        }
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Treated as not handled
                    }
                }
                if (menuHandled) {
                    return result;
                }
            }
        }
        // The unhandled-key handling and the activity's own dispatch run only when the window does
        // not consume the event.
        if (!window.superDispatchKeyEvent(event)) {
            View windowDecor = window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            KeyEvent.DispatcherState dispatcherState = null;
            if (sdk < Build.VERSION_CODES.P) {
                ArrayList roots = UnhandledKeyManager.roots;
                // One manager per decor view, created on first use and kept as a view tag so it
                // lasts between events.
                UnhandledKeyManager manager = (UnhandledKeyManager) windowDecor.getTag(R.id.tag_unhandled_key_event_manager);
                if (manager == null) {
                    manager = new UnhandledKeyManager();
                    manager.ancestors = null;
                    manager.pendingViews = null;
                    manager.lastKeyEvent = null;
                    windowDecor.setTag(R.id.tag_unhandled_key_event_manager, manager);
                }
                // On ACTION_DOWN the ancestor set is cleared and rebuilt, so it reflects the roots
                // registered at that moment.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WeakHashMap ancestors = manager.ancestors;
                    if (ancestors != null) {
                        ancestors.clear();
                    }
                    ArrayList registeredRoots = UnhandledKeyManager.roots;
                    if (!registeredRoots.isEmpty()) {
                        synchronized (registeredRoots) {
                            if (manager.ancestors == null) {
                                manager.ancestors = new WeakHashMap<>();
                            }
                            // Collect every registered view and all of its parents
                            for (int index = registeredRoots.size() - 1; index >= 0; index--) {
                                ArrayList currentRoots = UnhandledKeyManager.roots;
                                View root = (View) ((WeakReference) currentRoots.get(index)).get();
                                if (root == null) {
                                    currentRoots.remove(index);
                                } else {
                                    manager.ancestors.put(root, Boolean.TRUE);
                                    // Marks every View ancestor of the root, stopping at the first
                                    // parent that is not a View.
                                    for (ViewParent parent = root.getParent(); parent instanceof View; parent = parent.getParent()) {
                                        manager.ancestors.put((View) parent, Boolean.TRUE);
                                    }
                                }
                            }
                        }
                    }
                }
                // A non-null target means the event is consumed here and KeyEvent.dispatch is
                // skipped.
                View target = manager.findUnhandledTarget(windowDecor);
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = event.getKeyCode();
                    // Modifier keys are never recorded. Other key codes map to the target through
                    // a weak reference, so the record does not keep the view alive.
                    if (target != null && !KeyEvent.isModifierKey(keyCode)) {
                        SparseArray pendingViews = manager.pendingViews;
                        if (pendingViews == null) {
                            pendingViews = new SparseArray<>();
                            manager.pendingViews = pendingViews;
                        }
                        pendingViews.put(keyCode, new WeakReference<>(target));
                    }
                }
                if (target != null) {
                    return result;
                }
            }
            // Falls back to this activity's own key callbacks, using the decor view's dispatcher
            // state, or null when there is no decor view.
            result = event.dispatch(this, windowDecor != null ? windowDecor.getKeyDispatcherState() : dispatcherState, this);
        }
        return result;
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (KeyDispatchHelper.handleKeyEvent(decorView, event)) {
            return true;
        }
        // Shortcut events get the same helper-first check but no fallback chain on any SDK.
        return super.dispatchKeyShortcutEvent(event);
    }
}
