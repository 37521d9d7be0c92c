/*
 * Lists five Scottish competitions. Tapping one builds an intent for ac_Fixtures_LeagShow with its
 * fixtures page address as "league" and a number from 12 to 16 as "nmb", and progress starts it
 * after a one-second wait dialog. This list is left open underneath, so back returns here.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class fixtures_scottish extends AppCompatActivity {

    GloblVRB globl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures_scottish);
        // The cast requires the application class to be GloblVRB.
        globl = (GloblVRB) getApplicationContext();
    }

    /**
     * Keeps a wait dialog the user cannot cancel on screen for 1000 ms on the main thread, then
     * dismisses it and starts the fixtures screen.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(fixtures_scottish.this);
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
    public void showLeague(View v) {
        String lg = null;
        int clicked = 0;
        // The number sent matches the row id's suffix; for example, lnr_14 sends the League One
        // page and 14. Those numbers follow the European list's 6 to 11, and an unmatched id sends
        // a null address and 0.
        switch (v.getId()) {
            case R.id.lnr_12:
                lg = "https://www.theguardian.com/football/scottish-premiership/fixtures";
                clicked = 12;
                break;
            case R.id.lnr_13:
                lg = "https://www.theguardian.com/football/scottish-championship/fixtures";
                clicked = 13;
                break;
            case R.id.lnr_14:
                lg = "https://www.theguardian.com/football/scottish-league-one/fixtures";
                clicked = 14;
                break;
            case R.id.lnr_15:
                lg = "https://www.theguardian.com/football/scottish-league-two/fixtures";
                clicked = 15;
                break;
            case R.id.lnr_16:
                lg = "https://www.theguardian.com/football/scottishcup/fixtures";
                clicked = 16;
                break;
        }
        Intent intent = new Intent(fixtures_scottish.this, ac_Fixtures_LeagShow.class);
        intent.putExtra("league", lg);
        intent.putExtra("nmb", clicked);

        progress(intent);
    }
    public void backexit(View view) {
        onBackPressed();
    }
}
