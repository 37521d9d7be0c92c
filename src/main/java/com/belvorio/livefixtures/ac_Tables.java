/*
 * Shows a list of ten league rows with a banner ad. Tapping a row builds an intent carrying that
 * league's table page address and a row number, then opens ac_Tables_show after a one-second wait
 * dialog. The number sent must line up with the cases in ac_Tables_show.layoutInitialise, which
 * picks the header text and logo from it. An interstitial is loaded in onCreate and shown from
 * onBackPressed when it is ready. Both ads are released in onDestroy.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class ac_Tables extends AppCompatActivity {
    private AdView adView;
    /**
     * Loaded once in onCreate and shown only from onBackPressed, so a back press before loading
     * completes shows nothing.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac__tables);

        // The banner is added to banner_container, which must be a LinearLayout in
        // activity_ac__tables or the assignment below throws.
        adView = new AdView(this, "YOUR_TABLES_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();



        // Create the interstitial.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Load ad into Interstitial Ads
        interstitialAd.loadAd();
    }

    /**
     * Click handler for rows lnr_1 to lnr_10. The number sent as "nmb" must match its case in
     * ac_Tables_show.layoutInitialise. An unmatched id sends a null URL and 0.
     */
    public void showLeague(View v) {
        String lg = null;
        int clicked = 0;
        // Each case pairs a row with its table page and a number from 1 to 10. For example,
        // tapping lnr_7 sends the Bundesliga table and 7, which ac_Tables_show turns into the
        // "Bundesliga" header.
        switch (v.getId()) {
            case R.id.lnr_1:
                lg = "https://www.theguardian.com/football/premierleague/table";
                clicked = 1;
                break;
            case R.id.lnr_2:
                lg = "https://www.theguardian.com/football/championship/table";
                clicked = 2;
                break;
            case R.id.lnr_3:
                lg = "https://www.theguardian.com/football/leagueonefootball/table";
                clicked = 3;
                break;
            case R.id.lnr_4:
                lg = "https://www.theguardian.com/football/leaguetwofootball/table";
                clicked = 4;
                break;
            case R.id.lnr_5:
                lg = "https://www.theguardian.com/football/championsleague/table";
                clicked = 5;
                break;
            case R.id.lnr_6:
                lg = "https://www.theguardian.com/football/laligafootball/table";
                clicked = 6;
                break;
            case R.id.lnr_7:
                lg = "https://www.theguardian.com/football/bundesligafootball/table";
                clicked = 7;
                break;
            case R.id.lnr_8:
                lg = "https://www.theguardian.com/football/serieafootball/table";
                clicked = 8;
                break;
            case R.id.lnr_9:
                lg = "https://www.theguardian.com/football/ligue1football/table";
                clicked = 9;
                break;
            case R.id.lnr_10:
                lg = "https://www.theguardian.com/football/uefa-europa-league/table";
                clicked = 10;
                break;
        }
        Intent intent = new Intent(ac_Tables.this, ac_Tables_show.class);
        intent.putExtra("league", lg);
        intent.putExtra("nmb", clicked);
        progress(intent);
    }

    /**
     * Shows a wait dialog the user cannot cancel, then after 1000 ms dismisses it and starts the
     * target screen. The Handler is made on the calling thread, which for a click handler is the
     * main thread, so the runnable also runs there.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(ac_Tables.this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                startActivity(intent);
                // Runs the same back handling as the back key after starting the next screen. By
                // default this finishes this list, and it also gives the interstitial its chance
                // to show.
                onBackPressed();
            }
        }, 1000);
    }

    public void backexit(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

      // Checked only after the default back handling has run; if the interstitial has not finished
      // loading, nothing is shown.
      if (interstitialAd.isAdLoaded()) {
        interstitialAd.show();
      }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before the ads were created.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
