/*
 * Checks the main screen. On launch it shows the Live fragment in Frame_content and an AdView in
 * the banner container. The bottom bar swaps fragments for Fixtures and Results; for Tables and
 * News it opens another activity after the wait dialog and moves back to Live. Back shows an exit
 * dialog whose buttons keep the app open, open the store page, or close the app.
 */
package com.belvorio.livefixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    /**
     * The fragment that the bottom bar has placed in the content frame.
     */
    static Fragment tab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.Frame_content);
    }

    @Test
    public void opensOnLiveTabWithBanner() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof GloblVRB);
        assertTrue(tab(activity) instanceof frgm_lve);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bottomBarSwapsTabsAndOpensScreensAfterWait() {
        MainActivity activity = launch();
        BottomNavigationView bar = activity.findViewById(R.id.navigation_bottom);
        select(activity, R.id.nav_fixtures);
        // The fragment change only commits when the main looper runs.
        idle();
        assertTrue(tab(activity) instanceof frgm_fixture);
        select(activity, R.id.nav_result);
        idle();
        assertTrue(tab(activity) instanceof frgm_result);

        select(activity, R.id.nav_ltable);
        assertEquals(ac_Tables.class.getName(), afterWait(activity).getComponent().getClassName());
        // Even though Results was shown, the tab goes back to Live and the bar reselects it.
        assertTrue(tab(activity) instanceof frgm_lve);
        assertEquals(R.id.nav_live, bar.getSelectedItemId());

        select(activity, R.id.nav_result);
        idle();
        select(activity, R.id.nav_news);
        assertEquals(ac_news.class.getName(), afterWait(activity).getComponent().getClassName());
        assertTrue(tab(activity) instanceof frgm_lve);
        assertEquals(R.id.nav_live, bar.getSelectedItemId());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = launch();
        // Back doesn't close the activity; it only shows exitDialog.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(activity.exitDialog.getWindow().getDecorView(), R.id.btnNo);
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        tap(activity.exitDialog.getWindow().getDecorView(), R.id.btnRevi);
        assertEquals("market://details?id=com.belvorio.livefixtures",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the market link can't open, and the web page does instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.belvorio.livefixtures"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Gives a resolver to the web intent alone, so the market intent fails and the app must
        // fall back to this one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(activity.exitDialog.getWindow().getDecorView(), R.id.btnRevi);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());

        tap(activity.exitDialog.getWindow().getDecorView(), R.id.btnSorti);
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * performClick returns true only when the view has a click listener, so this also checks that
     * the button is wired.
     */
    static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }
}
