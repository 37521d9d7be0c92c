/*
 * Lists five English competitions. A tap on a row builds an intent for ac_Fixtures_LeagShow with
 * the row's fixtures page address as "league" and a number from 1 to 5 as "nmb", then opens it
 * after a one-second wait dialog. Unlike ac_Tables, this list is not closed after starting the
 * next screen, so back returns to it.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class fixtures_english extends AppCompatActivity {

    GloblVRB globl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures_english);
        // The cast requires the application class to be GloblVRB.
        globl = (GloblVRB) getApplicationContext();
    }

    public void showLeague(View v) {
        String lg = null;
        int clicked = 0;
        // The numbers 1 to 5 here do not overlap those of the European, Scottish and international
        // lists, so each number names one competition across all four. An id with no case sends a
        // null address and 0.
        switch (v.getId()) {
            case R.id.lnr_1:
                lg = "https://www.theguardian.com/football/premierleague/fixtures";
                clicked=1;
                break;
            case R.id.lnr_2:
                lg = "https://www.theguardian.com/football/championship/fixtures";
                clicked=2;
                break;
            case R.id.lnr_3:
                lg = "https://www.theguardian.com/football/leagueonefootball/fixtures";
                clicked=3;
                break;
            case R.id.lnr_4:
                lg = "https://www.theguardian.com/football/leaguetwofootball/fixtures";
                clicked=4;
                break;
            case R.id.lnr_5:
                lg = "https://www.theguardian.com/football/fa-cup/fixtures";
                clicked=5;
                break;
        }
        Intent intent = new Intent(fixtures_english.this, ac_Fixtures_LeagShow.class);
        intent.putExtra("league", lg);
        intent.putExtra("nmb",clicked);
        progress(intent);
    }

    /**
     * Holds a wait dialog the user cannot cancel for 1000 ms on the main thread, then dismisses it
     * and starts the intent.
     */
    void progress(final Intent intent)
    {
        final ProgressDialog dialog = new ProgressDialog(fixtures_english.this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                startActivity(intent);
            }
        }, 1000);
    }
    public void backexit(View view) {
        onBackPressed();
    }
}
