/*
 * Shows one league table picked in ac_Tables. The intent's "league" extra is the page address, and
 * "nmb" selects the header text and logo. onCreate sets the header, prepares a WebView with
 * JavaScript off and starts getdata. getdata downloads the page with Jsoup on a worker thread,
 * strips page chrome such as headers, banners and the footer, and renders the remaining HTML in
 * the WebView, hiding the progress bar whether or not the download worked. A banner and an
 * interstitial ad are set up alongside; the interstitial is shown on back, and both are destroyed
 * with the activity.
 */
package com.belvorio.livefixtures;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ac_Tables_show extends AppCompatActivity {

    GloblVRB globl;
    ProgressBar progressBar;
    WebView webView;
    StartUrlWebViewClient webViewClient;
    /**
     * Set from the intent in onCreate before getdata starts; getdata reads this field, not the
     * intent.
     */
    String urlToLoad = null;
    private AdView adView;
    private InterstitialAd interstitialAd;
    ImageView imgLeague;
    TextView txtLeague;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac__tables_show);
        imgLeague = findViewById(R.id.imgLeague);
        txtLeague = findViewById(R.id.txtLeague);
        // Opening this screen without extras makes data null, and the next line then throws.
        Bundle data = getIntent().getExtras();
        urlToLoad = data.getString("league");
        // The header is set before the WebView is touched, so it shows while the page loads and
        // also if loading fails.
        layoutInitialise(data.getInt("nmb"));
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // Scripts in the fetched page do not run; only the static HTML that Jsoup returns is
        // shown.
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new StartUrlWebViewClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        // Started only after progressBar and webView are found, since onPostExecute uses both.
        new getdata().execute();

        adView = new AdView(this, "YOUR_TABLES_SHOW_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        // Create the interstitial.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Load ad into Interstitial Ads
        interstitialAd.loadAd();


    }

    /**
     * Maps the row number sent by ac_Tables to a header name and logo. For example, 5 gives
     * "Champions League" with the chmpleague drawable. Any number outside 1 to 10, including the 0
     * sent for an unmatched row, leaves the header as the layout defines it.
     */
    public void layoutInitialise(int number) {
        switch (number) {
            case 1:
                txtLeague.setText("Premier League");
                imgLeague.setImageResource(R.drawable.premierleg);
                break;
            case 2:
                txtLeague.setText("Championship");
                imgLeague.setImageResource(R.drawable.shippp);
                break;
            case 3:
                txtLeague.setText("League One");
                imgLeague.setImageResource(R.drawable.leagueone);
                break;
            case 4:
                txtLeague.setText("League Two");
                imgLeague.setImageResource(R.drawable.legue2);
                break;
            case 5:
                txtLeague.setText("Champions League");
                imgLeague.setImageResource(R.drawable.chmpleague);
                break;
            case 6:
                txtLeague.setText("La Liga");
                imgLeague.setImageResource(R.drawable.liga);
                break;
            case 7:
                txtLeague.setText("Bundesliga");
                imgLeague.setImageResource(R.drawable.bendesegue);
                break;
            case 8:
                txtLeague.setText("Serie A");
                imgLeague.setImageResource(R.drawable.sera);
                break;
            case 9:
                txtLeague.setText("Ligue 1");
                imgLeague.setImageResource(R.drawable.league1);
                break;
            case 10:
                txtLeague.setText("Europa League");
                imgLeague.setImageResource(R.drawable.eurpleg);
                break;
        }
    }

    public void backexit(View view) {
        progress();
    }

    /**
     * Delays going back by 1000 ms behind a wait dialog the user cannot cancel. The Handler is
     * created on the main thread, so onBackPressed also runs there.
     */
    void progress() {
        final ProgressDialog dialog = new ProgressDialog(ac_Tables_show.this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                onBackPressed();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the default back handling and shows the interstitial only if it has finished
        // loading.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }

    /**
     * Fetches urlToLoad in the background and hands the cleaned document to the WebView on the main
     * thread.
     */
    public class getdata extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the worker thread in doInBackground and read on the main thread in
         * onPostExecute. It stays null if the download throws IOException.
         */
        Document doc = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The timeout is 100000 ms, that is 100 seconds.
                doc = Jsoup.connect(urlToLoad).timeout(100000).get();
                // Each [attr=value] selector matches only when the whole attribute equals the
                // given string, so an element with extra or reordered classes is kept. A selector
                // that matches nothing removes nothing.
                doc.select("div[id=bannerandheader]").remove();
                doc.select("iframe[id=LOCSTORAGE]").remove();
                doc.select("a[class=u-h skip]").remove();
                doc.select("form[class=football-leagues modern-visible]").remove();
                doc.select("div[class=facia-container facia-container--layout-content]").remove();
                doc.select("div[class=site-message-overlay js-site-message-overlay is-hidden]").remove();
                doc.select("caption[class=table__caption table__caption--top]").remove();
                doc.select("h2[class=hide-on-mobile-if-localnav content__inline-section page-heading--football]").remove();
                doc.select("div[class=js-breaking-news-placeholder breaking-news breaking-news--hidden breaking-news--fade-in]").remove();
                doc.select("footer").remove();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // The cleaned HTML is rendered from the string instead of the WebView loading the
                // URL itself, so the removals above show. A null doc raises the
                // NullPointerException caught below, which hides the progress bar and says so.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html",
                        "utf-8", null);
                // Reinstalls the same client that onCreate created with the start address.
                webView.setWebViewClient(webViewClient);

                progressBar.setVisibility(View.INVISIBLE);
            } catch (NullPointerException npe) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(ac_Tables_show.this, "Could not load the page", Toast.LENGTH_LONG).show();
            }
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
