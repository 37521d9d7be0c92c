/*
 * A fragment that shows a live scores page. Each time its view is created, it prepares a WebView
 * with JavaScript off and starts getdata. getdata downloads the page with Jsoup on a worker
 * thread, removes navigation, breadcrumbs, a score navigation bar, a detail bar and the footer,
 * and recentres the page with an inline margin. It then renders the resulting HTML, hiding the
 * progress bar in every case and showing a toast on failure.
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

public class frgm_lve extends Fragment {
    Context context;
    public void setContext(Context context) {
        this.context = context;
    }
    ProgressBar progressBar;
    WebView webView;
    StartUrlWebViewClient webViewClient;

    String urlToLoad ="https://www.livescore.bz/en/live/";

    boolean enableLinks = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_frgm_lve, container,
                false);
        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.webView);
        // Scripts in the fetched page do not run; only the static HTML edited in getdata is shown.
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new StartUrlWebViewClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        // Runs on every onCreateView, so returning to this fragment after its view was destroyed
        // downloads the page again.
        new getdata().execute();



        return view;
    }

    public class getdata extends AsyncTask<Void, Void, Void> {
        Document doc = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A 100000 ms timeout applies; an IOException leaves doc null, and onPostExecute
                // handles that case.
                doc = Jsoup.connect(urlToLoad).timeout(100000).get();
                // attr overwrites any existing style on the matched div. Like the removals, it
                // needs the whole class attribute to equal the given string.
                doc.select("div[class=page]").attr("style", "margin:0px auto 0px auto;");
                doc.select("div[class=top_nav_container]").remove();
                doc.select("ul[class=breadcrumb]").remove();
                doc.select("div[class=scorenav aic]").remove();
                doc.select("div[class=col-5 detay_bar]").remove();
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

                // A null doc ends in the caught NullPointerException, which hides the progress bar
                // and says so.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html",
                        "utf-8", null);
                // Reinstalls the same client that onCreateView created with the start address.
                webView.setWebViewClient(webViewClient);

                progressBar.setVisibility(View.INVISIBLE);
            } catch (NullPointerException npe) {
                progressBar.setVisibility(View.INVISIBLE);
                // The toast takes its context from the progress bar view, which the inflater
                // created.
                Toast.makeText(progressBar.getContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }

    }
}
