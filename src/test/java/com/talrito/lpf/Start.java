package com.talrito.lpf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talrito.lpf.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): with the stand-in backend running, starts the app as Android
 * starts it (its Application, then the launcher activity), agrees to the first-run terms as a user
 * would, waits for the main screen to settle, prints what it shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Gives the first-run dialog time to show before it is read.
        Await.idle(500);
        Dialog consent = latestDialog();
        System.out.println("== first run: " + texts(consent));
        // btn_2 agrees. btn_1 would disagree and finish the activity, as the consent test shows.
        consent.findViewById(R.id.btn_2).performClick();
        // Agreeing opens the splash, so the latest dialog is now the splash.
        Dialog splash = latestDialog();
        Await.until(() -> !splash.isShowing());
        // The main window gets the focus once no dialog covers it.
        controller.windowFocusChanged(true);
        Await.idle(2000);
        View root = controller.get().getWindow().getDecorView();
        System.out.println("== main screen: " + texts(root));
        // Only a dialog opened after the splash and still showing covers the main screen.
        if (latestDialog() != splash && latestDialog().isShowing()) {
            System.out.println("== over it: " + texts(latestDialog()));
        }
        // The decor view must be laid out by now: createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/main-screen.png");
        controller.pause().stop().destroy();
    }
}
