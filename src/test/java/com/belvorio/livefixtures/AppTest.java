package com.belvorio.livefixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

/**
 * Runs the app in Robolectric against the sites stand-in (stubs/SiteServer.java, started by the
 * build). Page fetches run on AsyncTask's own pool; this only counts them so a test can wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final AtomicInteger fetching = new AtomicInteger();

    @Before
    public void countFetches() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            fetching.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    fetching.decrementAndGet();
                }
            });
        });
    }

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvorio.livefixtures");
        return start(launcher);
    }

    /** Builds the activity that an intent the app started names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a bottom bar item. */
    static void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation_bottom)).setSelectedItemId(item);
    }

    /** Waits for the page fetches to end and their results to reach the screen. */
    static void fetched() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (fetching.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("fetches still running", 0, fetching.get());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HTML that the WebView was given, or null. */
    static String shown(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    /** Taps the view that shows the given text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        assertTrue(found.get(0).performClick());
    }

    /**
     * Checks the one-second wait dialog that the last tap opened on the activity and returns what
     * it starts when the second is over.
     */
    static Intent afterWait(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
