/*
 * Lists six European competitions and opens ac_Fixtures_LeagShow for the tapped one after a
 * one-second wait dialog. It passes the fixtures page address as "league" and a number from 6 to
 * 11 as "nmb". The list stays on the back stack under the opened screen.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class fixtures_european extends AppCompatActivity {

    GloblVRB globl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fixtures_european);
        // The cast requires the application class to be GloblVRB.
        globl = (GloblVRB) getApplicationContext();
    }

    public void showLeague(View v) {
        String lg = null;
        int clicked = 0;
        // Row ids run from lnr_6 to lnr_11, and the number sent equals the id's suffix; for
        // example, lnr_10 sends the Bundesliga fixtures and 10. The numbers continue after the
        // English list's 1 to 5, and an unmatched id sends a null address and 0.
        switch (v.getId()) {
            case R.id.lnr_6:
                lg = "https://www.theguardian.com/football/championsleague/fixtures";
                clicked = 6;
                break;
            case R.id.lnr_7:
                lg = "https://www.theguardian.com/football/laligafootball/fixtures";
                clicked = 7;
                break;
            case R.id.lnr_8:
                lg = "https://www.theguardian.com/football/serieafootball/fixtures";
                clicked = 8;
                break;
            case R.id.lnr_9:
                lg = "https://www.theguardian.com/football/ligue1football/fixtures";
                clicked = 9;
                break;
            case R.id.lnr_10:
                lg = "https://www.theguardian.com/football/bundesligafootball/fixtures";
                clicked = 10;
                break;
            case R.id.lnr_11:
                lg = "https://www.theguardian.com/football/uefa-europa-league/fixtures";
                clicked = 11;
                break;
        }
        Intent intent = new Intent(fixtures_european.this, ac_Fixtures_LeagShow.class);
        intent.putExtra("league", lg);
        intent.putExtra("nmb", clicked);

        progress(intent);
    }
    /**
     * Shows a wait dialog the user cannot cancel, and after 1000 ms on the main thread dismisses
     * it and starts the fixtures screen.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(fixtures_european.this);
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
