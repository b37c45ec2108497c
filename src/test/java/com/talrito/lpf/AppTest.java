package com.talrito.lpf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.StandInBackend;

/**
 * Runs the app (its Application is created from the manifest) against a fresh stand-in backend on
 * the port of the base_url setting, and starts screens the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInBackend backend;
    /**
     * Every controller started, so stopAll can close them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // FileProvider keeps the roots it found for the whole process, while every test of the
        // host gets a storage folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Frames come as the clock moves (Await), so a view animation that repeats forever, such
        // as the card bag's pulse, doesn't keep an idle looper busy.
        ShadowChoreographer.setPaused(true);
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // The backend listens on the port base_url names, so the app's requests reach it
        // unchanged.
        backend = StandInBackend.start(Uri.parse(baseUrl).getPort());
    }

    @After
    public void stopAll() {
        try {
            // Screens close before the backend stops, and it stops even when closing fails, so the
            // next test can take the port.
            closeScreens();
        } finally {
            backend.stop();
        }
    }

    /** Closes every screen the test started, as the user leaving them. */
    protected void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Down to destroy, so screens unregister what they registered, such as
            // DateChangeManager callbacks.
            controller.pause().stop().destroy();
        }
        started.clear();
        // Lets what closing posted run before the backend stops.
        Await.idle(50);
    }

    /** Starts a screen by its Intent and lets its first requests come back. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        Await.idle(300);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Launches the app as the launcher does, for a user who agreed to the terms before: the splash
     * ad plays out, then the main window gets the focus and the home page loads.
     */
    protected MainActivity launch() {
        SPUtil.put("Guide4Dialog", false);
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The same with the first-run guide still to show, or by another Intent (a share link). */
    protected MainActivity launch(Intent intent) {
        SPUtil.put("TipsDialog", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        Dialog splash = ShadowDialog.getLatestDialog();
        // Waits on the splash itself, not on the latest dialog, since others may open after it.
        Await.until(() -> !splash.isShowing());
        controller.windowFocusChanged(true);
        Await.idle(1000);
        return controller.get();
    }

    /** A finger's tap: the app's *Click layouts act on touch events only. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down at (1,1), then up 50 ms later in event time: a tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Await.idle(600);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of the type to show, and gives it. */
    protected static Dialog awaitDialog(Class<? extends Dialog> type) {
        Await.until(() -> type.isInstance(latestDialog()) && latestDialog().isShowing());
        return latestDialog();
    }

    /** The resource a view's background was made from, or 0 for none. */
    protected static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a view shows, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden views and all their children add nothing, INVISIBLE as well as GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty texts are left out. A layout with "A" and "B" gives "A | B | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
