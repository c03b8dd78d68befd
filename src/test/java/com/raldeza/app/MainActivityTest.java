/*
 * Launches the main activity directly through Robolectric, without a Compose test rule, and reads
 * its Compose semantics tree by hand. A fresh start with no session is expected to show the
 * sign-in screen. The launch counter is expected to rise only for connect-action intents that
 * carry the token the notification control issues, whether the intent starts the activity or
 * arrives through onNewIntent. The texts helper walks the window's views to the Compose root and
 * collects every text in its merged semantics tree.
 */
package com.raldeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.NotificationControl;
import unnamed.SessionManager;

/** The start: the root screen, and launches from the connect notification counted. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Action and extra key the activity is expected to recognise; if they differ from the app's
     * strings, no launch is counted and the test fails.
     */
    private static final String CONNECT = "com.sampleapp.client.CONNECT_FROM_NOTIFICATION";
    private static final String TOKEN = "sampleapp.notification.token";

    @Test
    public void startShowsSignInAndCountsOnlyLaunchesFromTheConnectNotification() {
        // Clearing the shared session instance starts the activity with no signed-in session, so
        // the sign-in screen is what shows.
        SessionManager.instance = null;
        MainActivity plain = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Runs pending main-looper work so composition has settled before the tree is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, plain.launchCounter.getValue());
        assertTrue(texts(plain.getWindow().getDecorView()).contains("Sign in"));

        // The valid token comes from the same notification control the app checks against.
        String token = NotificationControl.notifications.getToken(ApplicationProvider.getApplicationContext());
        MainActivity fromNotification = Robolectric.buildActivity(MainActivity.class,
                new Intent(CONNECT).putExtra(TOKEN, token)).setup().get();
        assertEquals(1, fromNotification.launchCounter.getValue());
        // A forged token on the right action, and the right token on the wrong action, both leave
        // the count at 1; only the matching pair below raises it to 2.
        fromNotification.onNewIntent(new Intent(CONNECT).putExtra(TOKEN, "forged"));
        fromNotification.onNewIntent(new Intent(Intent.ACTION_MAIN).putExtra(TOKEN, token));
        assertEquals(1, fromNotification.launchCounter.getValue());
        fromNotification.onNewIntent(new Intent(CONNECT).putExtra(TOKEN, token));
        assertEquals(2, fromNotification.launchCounter.getValue());
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        RootForTest compose = findCompose(root);
        // The first true asks for merged semantics, so text inside a clickable is reported on the
        // merged node; the second skips deactivated nodes.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(compose.getSemanticsOwner(), true, true)) {
            // Nodes without a Text property give null and are skipped; a node can hold several
            // text entries, and each is added.
            List<?> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) for (Object each : text) texts.add(each.toString());
        }
        return texts;
    }

    /**
     * Depth-first search returning the first view that implements RootForTest, checking a view
     * before its children and children in index order; null if none is found.
     */
    private static RootForTest findCompose(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = findCompose(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
