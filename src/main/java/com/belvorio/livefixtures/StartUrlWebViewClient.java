package com.belvorio.livefixtures;

import android.webkit.WebView;
import android.webkit.WebViewClient;

 public class StartUrlWebViewClient extends WebViewClient{

    private  String currentUrl;
    /**
     * With a null url, equals is always false and no link ever loads.
     */
    public StartUrlWebViewClient(String url) {
        this.currentUrl = url;
    }
    // Only the start URL may be loaded; every other link is swallowed.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals(currentUrl)){
            view.loadUrl(url);

        }
        return true;
    }
}
