/*
 * Runs the app's main screen: a bottom navigation bar swaps the live, fixtures and results
 * fragments into one content frame, while tables and news open separate activities after a
 * one-second wait dialog. A banner ad is loaded at startup, and an interstitial is loaded once and
 * shown just after one of those activities starts, if it is ready by then. The back key never
 * finishes the screen directly. It opens an exit dialog, built once in onCreate and reused, whose
 * buttons rate the app, close the dialog or finish the activity.
 */
package com.belvorio.livefixtures;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    BottomNavigationView     navigationView;
    Dialog exitDialog;
    /**
     * Set in onCreate by casting the application context, which throws ClassCastException unless
     * the application object is a GloblVRB.
     */
    GloblVRB globl;

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        globl = (GloblVRB) getApplicationContext();

        // The banner is added to its container before loadAd, so the ad view is already in the
        // layout when content arrives.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Loading here gives the interstitial time to arrive before progress() checks isAdLoaded;
        // it is loaded only once per activity instance.
        interstitialAd.loadAd();

        navigationView   =findViewById(R.id.navigation_bottom);
        // The live fragment is the first content. Replace, rather than add, puts it in place of
        // whatever the frame already holds instead of stacking a second fragment on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.Frame_content,new frgm_lve()).commit();
        exitDialog = new Dialog(this);
        // Built once so that exitConfirm can reuse the same dialog and its inflated buttons on
        // every back press.
        exitDialog.setContentView(R.layout.sort_conff);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()){
                    case R.id.nav_live:
                       getSupportFragmentManager().beginTransaction().replace(R.id.Frame_content,new frgm_lve()).commit();break;

                    case R.id.nav_ltable:
                        // Moves the highlight back to live before the tables activity starts, so
                        // the bar shows live when the user comes back.
                        navigationView.setSelectedItemId(R.id.nav_live);
                        progress(ac_Tables.class);
                        return false;

                    case R.id.nav_fixtures:
                        getSupportFragmentManager().beginTransaction().replace(R.id.Frame_content,new frgm_fixture()).commit();break;

                    case R.id.nav_result:
                        getSupportFragmentManager().beginTransaction().replace(R.id.Frame_content,new frgm_result()).commit();break;

                    case R.id.nav_news:
                        navigationView.setSelectedItemId(R.id.nav_live);
                        // Besides resetting the highlight, news also puts the live fragment into
                        // the frame, so the content matches the selected item.
                        getSupportFragmentManager().beginTransaction().replace(R.id.Frame_content,new frgm_lve()).commit();
                        progress(ac_news.class);
                        return false;

                }
                // Returning true keeps the tapped item shown as selected; tables and news return
                // false above, so live stays selected.
                return true;
            }
        });
    }

    /**
     * Shows a non-cancelable dialog and posts a task that runs 1000 ms later on the calling
     * thread's looper. That task dismisses the dialog, starts activityClass and shows the
     * interstitial over it if the ad has loaded. An ad that has not loaded is simply skipped.
     */
    void progress(final Class activityClass){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Wait a moment");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                startActivity(new Intent(MainActivity.this, activityClass));
                // Checked after startActivity, so the ad appears on top of the newly opened
                // screen.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();}
            }
        }, 1000);


    }
    /**
     * Releases both ad objects; the null checks cover the case where onCreate failed before they
     * were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * super is not called, so back never closes the activity by itself; only the exit button
     * finishes it.
     */
    @Override
    public void onBackPressed() {

        exitConfirm();
    }

    /**
     * Looks up the three buttons in the reused dialog and sets their listeners on every call.
     * setOnClickListener replaces the previous listener, so repeated back presses don't pile up
     * handlers.
     */
    public void exitConfirm() {

         Button btnExit,btnRate,btnNo;
        btnExit = exitDialog.findViewById(R.id.btnSorti);
        btnNo = exitDialog.findViewById(R.id.btnNo);
        btnRate = exitDialog.findViewById(R.id.btnRevi);


        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                final String appPackageName = getPackageName(); 
                // Tries the store app's scheme first. If no installed app handles it,
                // ActivityNotFoundException is thrown and the same package page opens in a browser
                // through the web address instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from staying attached to an
                // activity that is being destroyed.
                exitDialog.dismiss();
                finish();
            }
        });

        // A transparent window background lets the dialog layout's own shape show without the
        // default framed background.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();

    }

}
