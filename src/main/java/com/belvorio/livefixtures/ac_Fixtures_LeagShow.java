/*
 * Shows one league's fixtures page. onCreate reads the page URL ("league") and a header number
 * ("nmb") from the intent extras, sets the header title and logo, then starts getdata to download
 * the page with Jsoup off the main thread. getdata restyles and strips parts of the parsed HTML,
 * and onPostExecute renders the result in a WebView that has JavaScript off and reloads only the
 * start URL. Leaving goes through a one-second wait dialog and then onBackPressed, which shows the
 * interstitial if it has loaded. The doc field is written by the background step and read back on
 * the main thread once that step finishes.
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

public class ac_Fixtures_LeagShow extends AppCompatActivity {

    WebView webView;
    StartUrlWebViewClient webViewClient;
    ProgressBar progressBar;
    GloblVRB globl;
    TextView txtLeague;
    ImageView imgLeague;
    private  AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Read from the extras in onCreate before the web client and getdata are created, because both
     * use it.
     */
    String urlToLoad = null;

     @Override protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_ac__fixtures__leag_show);

         imgLeague = findViewById(R.id.imgLeague);
         txtLeague = findViewById(R.id.txtLeague);

         // If "nmb" is missing, getInt returns 0, which matches no case, so the header keeps
         // whatever the layout shows.
         Bundle extras = getIntent().getExtras();
         urlToLoad =  extras.getString("league");
         // Must run after txtLeague and imgLeague are looked up, or setText and setImageResource
         // would be called on null views.
         layoutInitialise(extras.getInt("nmb"));

         globl = (GloblVRB) getApplicationContext();

         progressBar = findViewById(R.id.progressBar);
         webView = findViewById(R.id.webView);
         // The page is shown as static markup built by getdata, so its scripts don't run.
         webView.getSettings().setJavaScriptEnabled(false);
         // Only urlToLoad itself may be reloaded from a link; all other links are ignored.
         webViewClient = new StartUrlWebViewClient(urlToLoad);
         webView.setWebViewClient(webViewClient);
         // Starts the download now; the spinner stays visible until onPostExecute hides it, on
         // success or on failure.
         new getdata().execute();

         adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
         LinearLayout adContainer = findViewById(R.id.banner_container);
         adContainer.addView(adView);
         adView.loadAd();

         interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
         interstitialAd.loadAd();

    }

    /**
     * Maps header numbers 1 to 18 to a title and a logo drawable. For example, 7 sets "La Liga"
     * with the liga image, and any other number changes nothing.
     */
    public void layoutInitialise(int number){
        switch(number){
            case 1: txtLeague.setText("Premier League");
                imgLeague.setImageResource(R.drawable.premierleg); break;
            case 2: txtLeague.setText("Championship");
                imgLeague.setImageResource(R.drawable.shippp); break;
            case 3: txtLeague.setText("League One");
                imgLeague.setImageResource(R.drawable.leagueone); break;
            case 4: txtLeague.setText("League Two");
                imgLeague.setImageResource(R.drawable.legue2); break;
            case 5: txtLeague.setText("FA Cup");
                imgLeague.setImageResource(R.drawable.facup); break;
            case 6: txtLeague.setText("Champions League");
                imgLeague.setImageResource(R.drawable.chmpleague); break;
            case 7: txtLeague.setText("La Liga");
                imgLeague.setImageResource(R.drawable.liga); break;
            case 8: txtLeague.setText("Serie A");
                imgLeague.setImageResource(R.drawable.sera); break;
            case 9: txtLeague.setText("Ligue 1");
                imgLeague.setImageResource(R.drawable.league1); break;
            case 10: txtLeague.setText("Bundesliga");
                imgLeague.setImageResource(R.drawable.bendesegue); break;
            case 11: txtLeague.setText("Europa League");
                imgLeague.setImageResource(R.drawable.eurpleg); break;
            case 12: txtLeague.setText("Scottish Premiership");
                imgLeague.setImageResource(R.drawable.scotishpremier); break;
            case 13: txtLeague.setText("Scottish Championship");
                imgLeague.setImageResource(R.drawable.scotishchamioneship); break;
            case 14: txtLeague.setText("Scottish League One");
                imgLeague.setImageResource(R.drawable.scotishleagueone); break;
            case 15: txtLeague.setText("Scottish League Two");
                imgLeague.setImageResource(R.drawable.scotishleaguetwo); break;
            case 16: txtLeague.setText("Scottish Cup");
                imgLeague.setImageResource(R.drawable.scotishcup); break;
            case 17: txtLeague.setText("Euro 2020 qualifying");
                imgLeague.setImageResource(R.drawable.eurpqualif); break;
            case 18: txtLeague.setText("International friendlies");
                imgLeague.setImageResource(R.drawable.internation); break;
        }
    }

    /**
     * Takes a View so it fits the signature that layout onClick handlers need; it just runs the
     * delayed back sequence.
     */
    public void backexit(View view) {
        progress();
    }
    /**
     * Blocks input with a non-cancelable dialog for 1000 ms, then dismisses it and calls
     * onBackPressed, so the back key and backexit both end in the same place.
     */
    void progress(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Wait a moment");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                onBackPressed();
            }
        }, 1000);
    }

    /**
     * super runs first, which normally finishes this screen. The interstitial is then shown over
     * the screen underneath if it has loaded; otherwise nothing extra happens.
     */
    @Override
    public void onBackPressed() {
         super.onBackPressed();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();}
    }

     /**
      * Releases both ad objects; the null checks guard against an onCreate that stopped partway.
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
     * An inner, non-static class, so it can read urlToLoad and update the activity's webView and
     * progressBar.
     */
    public class getdata extends AsyncTask<Void,Void,Void> {
        /**
         * Stays null when the download fails; onPostExecute relies on that to choose the error
         * path.
         */
        Document doc = null;

         @Override
        protected Void doInBackground(Void... voids) {
             try {
                // The timeout of 100000 ms gives the request 100 seconds. get() fetches the page
                // and parses it into a DOM.
                doc = Jsoup.connect(urlToLoad).timeout(100000).get();
                // A [class=...] selector matches the whole class attribute value, not one class
                // among several, so elements whose class list differs at all are left alone. attr
                // replaces any existing inline style on every match.
                doc.select("div[class=date-divider]").attr("style","background:#961E00;" +
                        "padding-bottom:0.5em;" +
                        "padding-top:0.5em;" +
                        "padding-left:1em;" +
                        "color:#ddd;" +
                        "margin-bottom:0px;");
                // Forces every team crest to 30 by 30 pixels so the images don't stretch the
                // narrow view.
                doc.select("img[class=team-crest]").attr("style","width:30px;height:30px;max-width:30px;max-height:30px;");
                // Removing page chrome such as the footer, navigation, header banner and link
                // lists leaves mainly the fixture tables. A selector with no matches changes
                // nothing.
                doc.select("footer[class=l-footer u-cf ]").remove();
                doc.select("div[class=matches-nav]").remove();
                doc.select("caption[class=table__caption table__caption--top]").attr("style","border-top:#961E00;");
                doc.select("div[class=facia-container facia-container--layout-content]").remove();
                doc.select("div[class=gs-container]").attr("style","padding:0px");
                doc.select("div[class=football-leagues football-leagues--list modern-hidden]").remove();
                doc.select("div[id=bannerandheader]").remove();
                doc.select("h2[class=hide-on-mobile-if-localnav content__inline-section page-type--football]").remove();

             } catch (IOException e) {
                // The error is only logged; doc stays null, and the failure shows up in
                // onPostExecute.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // With no base URL given, relative links and image paths in the markup have no
                // source site to resolve against.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
                // Re-attaches the same client set in onCreate, so link taps still allow only
                // urlToLoad.
                webView.setWebViewClient(webViewClient);
                progressBar.setVisibility(View.INVISIBLE);

            } catch (NullPointerException n) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(ac_Fixtures_LeagShow.this, "Could not load the page", Toast.LENGTH_LONG).show();
            }

        }
    }


}
