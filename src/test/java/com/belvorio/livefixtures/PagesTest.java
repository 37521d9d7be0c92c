/*
 * Fetches the Live, Results and News pages and checks the HTML each screen hands to its WebView.
 * assertCleaned, which LeaguesTest also uses, requires page content, none of the given markers,
 * and a hidden progress bar. Further checks look for the styles the screens insert. The last test
 * calls the Live WebView's client directly, expecting every link to be blocked and only the start
 * page loaded again.
 */
package com.belvorio.livefixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;

/** The Live, Results and News pages, fetched from the sites stand-in and cleaned. */
public class PagesTest extends AppTest {

    static void assertCleaned(View screen, String... gone) {
        String html = shown(screen.findViewById(R.id.webView));
        // A team name from the page shows that its body got through the cleaning; on failure the
        // message prints the HTML.
        assertTrue(html, html.contains("Arsenal"));
        for (String part : gone) {
            assertFalse(part, html.contains(part));
        }
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void liveTabShowsCleanedScores() throws InterruptedException {
        MainActivity activity = launch();
        // The Live tab starts its fetch at launch, so no tab needs selecting first.
        fetched();
        assertCleaned(activity.findViewById(R.id.Frame_content), "top_nav_container", "breadcrumb",
                "scorenav aic", "detay_bar", "<footer");
    }

    @Test
    public void resultsTabShowsRestyledResults() throws InterruptedException {
        MainActivity activity = launch();
        select(activity, R.id.nav_result);
        // fetched() returns once no fetch is counted, so the fragment must commit and start its
        // fetch before the wait begins.
        idle();
        fetched();
        View tab = activity.findViewById(R.id.Frame_content);
        assertCleaned(tab, "l-footer", "matches-nav", "facia-container", "football-leagues",
                "bannerandheader", "hide-on-mobile-if-localnav");
        String html = shown(tab.findViewById(R.id.webView));
        assertTrue(html.contains("<div class=\"date-divider\" style=\"background:#961E00;"));
        assertTrue(html.contains("arsenal.png\" style=\"width:30px;height:30px;"));
    }

    @Test
    public void newsOpensCleanedAndBackLeaves() throws InterruptedException {
        MainActivity main = launch();
        select(main, R.id.nav_news);
        ac_news news = start(afterWait(main));
        fetched();
        View screen = news.getWindow().getDecorView();
        assertCleaned(screen, "site-header", "mobile-nav-main-wrapper", "page_top_block",
                "author-link", "feedpage-list__pager");
        String html = shown(screen.findViewById(R.id.webView));
        assertTrue(html.contains("class=\"feedpage-article__title\" href=\"/posts/1\" style=\"color:#ddd\""));
        assertTrue(html.contains("style=\"display:inline;color:#c3c0c0;\""));
        // Unlike the league screens, News closes on Back with no wait dialog.
        tap(news, "Back");
        assertTrue(news.isFinishing());
    }

    @Test
    public void linksLeaveOnlyThePageItself() throws InterruptedException {
        MainActivity activity = launch();
        fetched();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        // Nothing was loaded by address before this, because the page reached the WebView as HTML
        // data.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.livescore.bz/en/live/"));
        // The start address is loaded again, and the client still reports the link as handled.
        assertEquals("https://www.livescore.bz/en/live/", shadowOf(webView).getLastLoadedUrl());
    }
}
