package com.raldeza.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.test.core.app.ApplicationProvider;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConnectStandIns;
import unnamed.SessionManager;
import unnamed.ShadowIcmpOs;
import unnamed.ShadowLocalSocket;
import unnamed.ShadowResolvingNetwork;
import unnamed.ShadowVpnServiceBuilder;

/**
 * The app's start, with Robolectric as its Android host: `mvn test -Dtest=AppStart`. The backend
 * stand-in is started on this machine and the app pointed at it (and the keystore stand-in
 * installed), with the stand-ins a connect needs; then Android creates MainActivity from its launch intent; the screen is written to
 * target/app-start.png and the texts on it are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {ShadowVpnServiceBuilder.class, ShadowLocalSocket.class, ShadowResolvingNetwork.class, ShadowIcmpOs.class, ShadowIcmpOs.Descriptors.class})
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started first because its base URL is needed before anything else is configured.
        BackendServer backend = BackendServer.start(new File("stubs/backend/accounts.json"));
        backend.trustInClient();
        SessionManager.baseUrl = backend.baseUrl();
        AndroidKeyStoreProvider.install();
        // What a connect needs beside the backend (public-IP service, xray routes to this machine).
        new ConnectStandIns(ApplicationProvider.getApplicationContext());
        System.out.println("Backend stand-in: " + backend.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() moves the activity through create, start and resume, so the UI is laid out
        // before the next steps.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the tasks posted to the main thread during startup, such as composition work, so
        // the drawing below shows the settled screen.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(decor);
    }

    // Visits every view recursively. A Compose root reports its texts through semantics, a
    // TextView directly, and a ViewGroup also passes the walk on to its children.
    private static void printTexts(View view) {
        if (view instanceof RootForTest) {
            // Reads the merged semantics tree and skips deactivated nodes, so each visible text is
            // reported once per merged node.
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
                // getOrElseNullable returns null when the node has no Text property, so nodes
                // without text print nothing.
                List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
                if (texts != null) for (Object text : texts) System.out.println("Text: " + text);
                // Editable text is printed separately, so input fields are shown as fields.
                Object edit = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
                if (edit != null) System.out.println("Field: " + edit);
            }
        } else if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        // Checked independently of the branches above, so a Compose root that is also a ViewGroup
        // still has its child views walked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
