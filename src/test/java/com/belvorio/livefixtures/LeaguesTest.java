/*
 * Launches the app in Robolectric, taps tiles and picker rows, and checks the intents that start,
 * mostly through the one-second wait dialog that afterWait checks. It then builds the league
 * screens straight from such intents to check their header, their cleaned page and their back
 * control. The league helper builds those intents with a page URL under "league" and a league
 * number under "nmb". assertPageAndBack relies on fetched() from AppTest, which waits on the
 * shared fetch counter, and on PagesTest.assertCleaned for the page checks.
 */
package com.belvorio.livefixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Fixtures and Tables pickers and the league pages that they open. */
public class LeaguesTest extends AppTest {

    /**
     * The order must match the tile ids in fixturesTilesOpenPickers index by index, and it sets
     * the order in which pickerRowsOpenTheirLeagueAndStayBeneath walks the pickers, where row
     * numbers carry on from one picker to the next.
     */
    static final Class<?>[] PICKERS = {fixtures_english.class, fixtures_european.class,
            fixtures_scottish.class, fixtures_internationals.class};

    /**
     * Builds the same extras a picker row sends: the page address the screen fetches, and the
     * number that picks its header.
     */
    static Intent league(Class<? extends Activity> screen, String url, int number) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("league", url).putExtra("nmb", number);
    }

    /**
     * An expected image of 0 means no drawable; otherwise the drawable must have been created from
     * that resource id, so a screen that set a different image, or none, fails.
     */
    static void assertHeader(Activity screen, String name, int image) {
        assertEquals(name, ((TextView) screen.findViewById(R.id.txtLeague)).getText().toString());
        ImageView imgLeague = screen.findViewById(R.id.imgLeague);
        assertEquals(image, imgLeague.getDrawable() == null ? 0 : shadowOf(imgLeague.getDrawable()).getCreatedFromResId());
    }

    /** The page is cleaned, shown, and the back control leaves after the wait. */
    static void assertPageAndBack(Activity screen, String... gone) throws InterruptedException {
        // This must run first: until the fetch ends, the WebView holds no HTML and the progress
        // bar is still shown.
        fetched();
        PagesTest.assertCleaned(screen.getWindow().getDecorView(), gone);
        tap(screen, "Back");
        // Back shows the wait dialog too, but afterWait finds no started activity, because the
        // screen closes itself instead.
        assertNull(afterWait(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fixturesTilesOpenPickers() {
        MainActivity main = launch();
        select(main, R.id.nav_fixtures);
        // Lets the fragment change commit on the main looper; before that the tiles aren't on
        // screen.
        idle();
        int[] tiles = {R.id.lnrEngl, R.id.lnrEurop, R.id.lnrScot, R.id.lnrInter};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(main.findViewById(tiles[i]).performClick());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own tile started, with no wait.
            assertEquals(PICKERS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickerRowsOpenTheirLeagueAndStayBeneath() {
        // Row ids are numbered across all pickers, so each picker's first row is lnr_(number + 1);
        // the inner loop stops at the first number whose row this picker doesn't show.
        int number = 0;
        for (Class<?> picker : PICKERS) {
            Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), picker));
            for (int row = number + 1; screen.findViewById(rowId(row)) != null; row++) {
                assertTrue(screen.findViewById(rowId(row)).performClick());
                Intent opened = afterWait(screen);
                assertEquals(ac_Fixtures_LeagShow.class.getName(), opened.getComponent().getClassName());
                // The extra must equal the running count: the third row over all pickers carries
                // 3.
                assertEquals(++number, opened.getIntExtra("nmb", 0));
                assertTrue(opened.getStringExtra("league").matches("https://www.theguardian.com/football/[a-z0-9-]+/fixtures"));
                assertFalse(screen.isFinishing());
            }
        }
        // Together, the four pickers must offer leagues 1 to 18 with no gap.
        assertEquals(18, number);
    }

    /**
     * Row ids are looked up by name at run time; getIdentifier gives 0 when no such name exists.
     */
    static int rowId(int row) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("lnr_" + row, "id", "com.belvorio.livefixtures");
    }

    @Test
    public void leagueFixturesPageShowsHeaderAndCleanedFixtures() throws InterruptedException {
        ac_Fixtures_LeagShow screen = start(league(ac_Fixtures_LeagShow.class,
                "https://www.theguardian.com/football/premierleague/fixtures", 1));
        assertHeader(screen, "Premier League", R.drawable.premierleg);
        assertPageAndBack(screen, "l-footer", "matches-nav", "facia-container", "bannerandheader");
    }

    @Test
    public void tablesRowOpensTableAndPickerCloses() {
        MainActivity main = launch();
        select(main, R.id.nav_ltable);
        // The Tables item shows the wait dialog; the screen is built from the intent it starts
        // when the second is over.
        ac_Tables tables = start(afterWait(main));
        for (int row = 1; row <= 10; row++) {
            assertTrue(tables.findViewById(rowId(row)).performClick());
            Intent opened = afterWait(tables);
            assertEquals(ac_Tables_show.class.getName(), opened.getComponent().getClassName());
            assertEquals(row, opened.getIntExtra("nmb", 0));
            assertTrue(opened.getStringExtra("league").matches("https://www.theguardian.com/football/[a-z0-9-]+/table"));
            // Unlike the fixtures pickers, this picker closes once a row opens a table.
            assertTrue(tables.isFinishing());
        }
    }

    @Test
    public void leagueTablePageShowsHeaderAndCleanedTable() throws InterruptedException {
        ac_Tables_show screen = start(league(ac_Tables_show.class,
                "https://www.theguardian.com/football/premierleague/table", 1));
        assertHeader(screen, "Premier League", R.drawable.premierleg);
        assertPageAndBack(screen, "bannerandheader", "LOCSTORAGE", "u-h skip", "football-leagues",
                "facia-container", "site-message-overlay", "table__caption", "breaking-news",
                "hide-on-mobile-if-localnav", "<footer");
    }

    @Test
    public void missingPageSaysSoAndUnknownNumberLeavesTheHeader() throws InterruptedException {
        // Both screens start before the wait, so fetched() covers both fetches at once.
        Activity fixtures = start(league(ac_Fixtures_LeagShow.class,
                "https://www.theguardian.com/football/laligafootball/fixtures", 19));
        Activity table = start(league(ac_Tables_show.class,
                "https://www.theguardian.com/football/laligafootball/table", 11));
        fetched();
        // Numbers 19 and 11 fall outside the leagues checked above, so the default text stays and
        // no image is set.
        assertHeader(fixtures, "Fixtures", 0);
        assertHeader(table, "Table", 0);
        for (Activity screen : new Activity[] {fixtures, table}) {
            assertNull(shown(screen.findViewById(R.id.webView)));
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        }
        // One toast for each screen whose page could not be fetched.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Could not load the page", ShadowToast.getTextOfLatestToast());
    }
}
