/*
 * Downloads a football results page with Jsoup, edits its markup, and shows it in this fragment's
 * WebView. onCreateView binds the progress bar and WebView, installs a StartUrlWebViewClient built
 * from urlToLoad, then starts a getdata task. That task fetches and edits the page off the UI
 * thread. Its onPostExecute loads the edited HTML and hides the progress bar, or shows a toast
 * when nothing was fetched. The views are bound before the task starts, so they are set when it
 * finishes.
 */
package com.belvorio.livefixtures;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class frgm_result extends Fragment
{


    /**
     * Serves as both the Jsoup fetch address and the StartUrlWebViewClient argument, so changing
     * it affects both.
     */
    String urlToLoad = "https://www.theguardian.com/football/results";

    boolean enableLinks = false;

    StartUrlWebViewClient webViewClient;


    WebView webView;

    ProgressBar progressBar;

    Context context;
    public void setContext (Context contx){
        this.context = contx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_frgm_result, container,false);


        progressBar = view.findViewById(R.id.progressBar);

        webView=view.findViewById(R.id.webView);

        // With scripts off, the page shows only the static markup edited in getdata.
        webView.getSettings().setJavaScriptEnabled(false);


        webViewClient = new StartUrlWebViewClient(urlToLoad);
        webView.setWebViewClient(webViewClient);



        // Fetch and restyle the results page off the UI thread
        new getdata().execute();


        return view;



    }




    public class getdata extends  AsyncTask<Void,Void,Void> {



        /**
         * Written in doInBackground and read in onPostExecute. It stays null when the connection
         * throws, and onPostExecute relies on that.
         */
        Document doc = null;

        @Override
        protected Void doInBackground(Void... params) {


                try {
                    // The timeout is in milliseconds, so 100000 allows up to 100 seconds before an
                    // IOException ends the fetch.
                    doc = Jsoup.connect(urlToLoad).timeout(100000).get();
                    // Each [class=...] selector matches the whole attribute value exactly, so an
                    // element with extra or reordered classes is skipped. attr replaces the inline
                    // style on every match.
                    doc.select("div[class=date-divider]").attr("style","background:#961E00;" +
                            "padding-bottom:0.5em;padding-top:0.5em;padding-left:1em;color:#ddd;margin-bottom:0px;");
                    doc.select("img[class=team-crest]").attr("style","width:30px;height:30px;max-width:30px;max-height:30px;");
                    doc.select("footer[class=l-footer u-cf ]").remove();
                    doc.select("caption[class=table__caption table__caption--top]").attr("style","border-top:#961E00;");
                    doc.select("div[class=matches-nav]").remove();
                    doc.select("div[class=facia-container facia-container--layout-content]").remove();
                    doc.select("div[class=gs-container]").attr("style","padding:0px");
                    doc.select("div[class=football-leagues football-leagues--list modern-hidden]").remove();
                    doc.select("div[id=bannerandheader]").remove();
                    doc.select("h2[class=hide-on-mobile-if-localnav content__inline-section page-type--football]").remove();

                } catch (IOException e) {
                    e.printStackTrace();
                }




            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // If the fetch failed, doc is still null, so doc.html() throws, and the catch hides
                // the progress bar and says so.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
                webView.setWebViewClient(webViewClient);
                progressBar.setVisibility(View.INVISIBLE);
            }
            catch ( NullPointerException ignored)
            {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(progressBar.getContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }
    }



}
