/*
 * Lists two international competitions and opens ac_Fixtures_LeagShow for the tapped one after a
 * one-second wait dialog. It sends the fixtures page address as "league" and 17 or 18 as "nmb",
 * and stays open underneath.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class fixtures_internationals extends AppCompatActivity {

    GloblVRB globl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures_internationals);
        // The cast requires the application class to be GloblVRB.
        globl = (GloblVRB) getApplicationContext();
    }

    /**
     * Dismisses the wait dialog, which the user cannot cancel, after 1000 ms and then starts the
     * intent, both on the main thread.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(fixtures_internationals.this);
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
        // 17 and 18 follow the Scottish list's 12 to 16, so they name these competitions alone.
        // Any other id sends a null address and 0.
        switch (v.getId()) {
            case R.id.lnr_17:
                lg = "https://www.theguardian.com/football/euro-2020-qualifiers/fixtures";
                clicked = 17;
                break;
            case R.id.lnr_18:
                lg = "https://www.theguardian.com/football/friendlies/fixtures";
                clicked = 18;
                break;

        }
        Intent intent = new Intent(fixtures_internationals.this, ac_Fixtures_LeagShow.class);
        intent.putExtra("league", lg);
        intent.putExtra("nmb", clicked);
        progress(intent);
    }
    public void backexit(View view) {
        onBackPressed();
    }
}
