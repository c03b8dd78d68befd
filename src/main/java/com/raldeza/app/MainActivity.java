/*
 * Sets up the main screen: registers result launchers at construction, then in onCreate counts
 * launches that came from a notification, applies edge-to-edge system bar styling through an
 * SDK-specific implementation, and installs composable content. The content goes into an existing
 * host view when one is found under the content container, otherwise into a new host view set as
 * the content view. onNewIntent repeats the notification check for intents delivered to an already
 * running activity, so both entry paths feed the same counter.
 */
package com.raldeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.raldeza.tv.R;

import unnamed.ActivityBase;
import unnamed.ActivityLauncher;
import unnamed.BaseImpl;
import unnamed.ComposableLambda;
import unnamed.ComposeHostView;
import unnamed.ConfigSource;
import unnamed.CoroutineUtils;
import unnamed.Counter;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeController;
import unnamed.Errors;
import unnamed.Impl28;
import unnamed.Impl29;
import unnamed.Impl30;
import unnamed.Impl35;
import unnamed.Layouts;
import unnamed.LaunchContract;
import unnamed.LifecycleOwnerLookup;
import unnamed.MainContent;
import unnamed.MenuKeyCache;
import unnamed.NotificationControl;
import unnamed.OverlayView;
import unnamed.ColorLambda;
import unnamed.ResultCallback;
import unnamed.SystemBarStyle;

public final class MainActivity extends ActivityBase
{
    /**
     * Starts at zero and gains one for each intent, from onCreate or onNewIntent, that the
     * notification check accepts.
     */
    public final Counter launchCounter = new Counter(0);
    public final ActivityLauncher vpnConsentLauncher;
    public final ActivityLauncher notificationPermissionLauncher;
    public ConfigSource pendingRequest;

    public MainActivity()
    {
        this.vpnConsentLauncher = registerLauncher(new ResultCallback(this, (byte)0), new LaunchContract((byte)0));
        this.notificationPermissionLauncher = registerLauncher(new ResultCallback(this, (byte)1), new LaunchContract((byte)1));
        registerLauncher(new Errors((byte)19), new LaunchContract((byte)0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Dereferences the intent so a null intent fails here with NullPointerException.
        intent.getClass();
        
        if (NotificationControl.notifications.isConnectFromNotification(this, intent))
        {
            this.launchCounter.setValue(this.launchCounter.getValue() + 1);
        }
        
        NotificationControl.notifications.getHelper(this);
        
        ColorLambda lightDetector = new ColorLambda((byte)26);
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, lightDetector);
        
        ColorLambda darkDetector = new ColorLambda((byte)26);
        SystemBarStyle navBarStyle = new SystemBarStyle(EdgeToEdge.lightScrim, EdgeToEdge.darkScrim, darkDetector);
        
        View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        
        // The implementation is cached in a static field, so only the first activity creation
        // picks it by SDK level and later ones reuse it; for example SDK 31 gives Impl30, SDK 28
        // gives Impl28.
        BaseImpl impl = EdgeToEdge.impl;
        if (impl == null)
        {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) impl = new Impl35();
            else if (sdk >= 30) impl = new Impl30();
            else if (sdk >= 29) impl = new Impl29();
            else if (sdk >= 28) impl = new Impl28();
            else impl = new BaseImpl();
            EdgeToEdge.impl = impl;
        }
        
        EdgeToEdgeController controller = new EdgeToEdgeController(impl, statusBarStyle, navBarStyle, this, decorView, (byte)1);
        
        // The overlay view is only added if the decor view does not already hold one
        ViewGroup group = (ViewGroup)decorView;
        boolean hasOverlay = false;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = group.getChildAt(i);
            if (child != null && child.getTag() instanceof BaseImpl)
            {
                hasOverlay = true;
                break;
            }
            // A null child ends the scan with IndexOutOfBoundsException instead of being skipped.
            if (child == null) throw new IndexOutOfBoundsException();
        }
        
        if (!hasOverlay)
        {
            Context context = group.getContext();
            View view = new OverlayView(controller, context);
            // Tagging the view with the implementation is what lets the scan above recognise it on
            // a later creation.
            view.setTag(impl);
            // Gone, the view takes no space and, with setWillNotDraw, never draws.
            view.setVisibility(View.GONE);
            view.setWillNotDraw(true);
            group.addView(view);
        }
        
        // Runs after the overlay is attached to the decor view and before the window is
        // configured.
        controller.run();
        
        Window window = this.getWindow();
        window.getClass();
        impl.configureWindow(window);
        
        MainContent content = new MainContent(this, (byte)0);
        ComposableLambda composable = new ComposableLambda(989367164, true, content);
        
        ViewGroup parent = this.getWindow().getDecorView().findViewById(android.R.id.content);
        View existingComp = parent.getChildAt(0);
        
        ComposeHostView existing = null;
        if (existingComp instanceof ComposeHostView) existing = (ComposeHostView)existingComp;
        
        // Reusing the host view returns early, so the owner tags and setContentView below apply
        // only when a new host is created.
        if (existing != null)
        {
            existing.setParentCompositionContext(null);
            existing.setContent(composable);
            return;
        }
        
        ComposeHostView newComp = new ComposeHostView(this);
        newComp.setParentCompositionContext(null);
        newComp.setContent(composable);
        
        View decor = this.getWindow().getDecorView();
        // Each owner tag is set only when the matching lookup on the decor view returns null, so
        // an owner already attached is kept; this happens before setContentView attaches the new
        // host.
        if (LifecycleOwnerLookup.get(decor) == null) decor.setTag(R.id.view_tree_lifecycle_owner, this);
        if (CoroutineUtils.get(decor) == null) decor.setTag(R.id.view_tree_view_model_store_owner, this);
        if (MenuKeyCache.get(decor) == null) decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
        
        this.setContentView(newComp, Layouts.LAYOUT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        intent.getClass();
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // launch intent.
        setIntent(intent);
        
        if (NotificationControl.notifications.isConnectFromNotification(this, intent))
        {
            this.launchCounter.setValue(this.launchCounter.getValue() + 1);
        }
    }
}
