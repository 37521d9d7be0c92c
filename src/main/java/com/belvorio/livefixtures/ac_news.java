/*
 * Shows a football news feed from a fixed page address. onCreate prepares a WebView with
 * JavaScript off and starts getdata. getdata downloads the page with Jsoup on a worker thread,
 * removes the site header, navigation, author links and pager, and recolours titles, descriptions
 * and wide items with inline styles. It then renders the edited HTML in the WebView, and the
 * progress bar is hidden whether or not the download worked.
 */
package com.belvorio.livefixtures;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ac_news extends AppCompatActivity {

    GloblVRB globl;
    ProgressBar progressBar;
    WebView webView;
    StartUrlWebViewClient webViewClient;

    String urlToLoad = "http://www.90min.in/categories/world-news";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_news);
        // Requires the app's application class to be GloblVRB; otherwise this cast throws
        // ClassCastException.
        globl = (GloblVRB) getApplicationContext();
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // Scripts in the fetched page do not run; only the static HTML edited below is shown.
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new StartUrlWebViewClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        new getdata().execute();
    }

    public void backexit(View view) {
        onBackPressed();
    }

    /**
     * Downloads and edits the page off the main thread, then hands it to the WebView in
     * onPostExecute, which runs on the main thread.
     */
    public class getdata extends AsyncTask<Void, Void, Void> {
        Document doc = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                doc = Jsoup.connect(urlToLoad).timeout(100000).get();
                // attr replaces the whole style attribute on every matched element, so any inline
                // style the site gave them is lost. Removals and restyling act on separate
                // selectors, so their order does not change the result.
                doc.select("a[class=feedpage-article__description]").attr("style", "display:inline;color:#c3c0c0;");
                doc.select("header[id=site-header]").remove();
                doc.select("div[class=mobile-nav-main-wrapper mobile-nav-main-wrapper__opened]").remove();
                doc.select("div[class=page_top_block]").remove();
                doc.select("a[class=feedpage-article__author-link]").remove();
                doc.select("footer[class=feedpage-list__pager feedpage-list__pager--15-col-width]").remove();
                doc.select("li[class=feedpage-list__item--wide]").attr("style", "background:#333240");
                doc.select("a[class=feedpage-article__title]").attr("style", "color:#ddd");
                // Zeroes the feed wrapper's top margin, but only when its class attribute is
                // exactly this string.
                doc.select("div[class=page-wrap page-wrap--categories page-wrap--feed page-wrap--world-news]").attr("style", "margin-top:0px;");
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // A null doc from a failed fetch ends in the caught NullPointerException, which
                // hides the progress bar and says so.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html",
                        "utf-8", null);
                webView.setWebViewClient(webViewClient);

                progressBar.setVisibility(View.INVISIBLE);
            } catch (NullPointerException npe) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(ac_news.this, "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }

    }

}
