/*
 * Robolectric tests of the dashboard's All matches page. Each test opens a DashboardActivity,
 * finds the AllMatchesFragment among the home fragment's child fragments, and waits until its six
 * rows are laid out. The tests then check the sort order, the row text, name trimming, refresh on
 * a broken or failing response, and a response that arrives after the dashboard is gone. boot must
 * run first, because it calls StubServer.start and posts the sticky connected broadcast. The
 * refresh test edits upcoming.json in place and always writes back the bytes it read.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.liveline.models.AllMatchesModel;
import com.telnetec.liveline.ui.DashboardActivity;
import com.telnetec.liveline.ui.MatchDetailsActivity;

import java.nio.file.Path;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.ui.matches.AllMatchesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllMatchesTest {

    @Before
    public void boot() {
        AppHost.boot();
    }

    /**
     * Job 3: the All page lists the stand-in's six matches sorted by date, with each row's teams,
     * scores, result and date text; tapping a row opens that match's details with only an Info tab.
     */
    @Test
    public void listSortedByDateAndRowOpensInfo() throws Exception {
        AllMatchesFragment all = open();
        assertEquals(View.GONE, all.loadingScreen.getVisibility());
        // The order follows the parsed dates, not the ids or the list each match came from: 7302
        // comes before 7101 even though the ids would sort the other way.
        assertArrayEquals(new String[] {"7302", "7101", "7203", "7204", "7303", "7102"}, ids(all.matches));
        // rowText joins each row's non-empty texts with "|", so one string covers the format, both
        // teams' short and full names, scores, overs, the result and the date in the dd MMM yyyy,
        // hh:mm a pattern.
        assertEquals("ODI|SA|South Africa|295/7|50|PAK|Pakistan|243/9|50|South Africa won by 52 runs|"
                + "08 Dec 2026, 10:00 AM", rowText(all.recyclerView.getChildAt(0)));
        assertEquals("Test|IND|India|406/6|118|AUS|Australia|235/10|64.3|Day 3: India lead by 265 runs|"
                + "14 Dec 2026, 09:30 AM", rowText(all.recyclerView.getChildAt(1)));

        // Child 1 is 7101, the second match by date. The click only records the intent under
        // Robolectric, and follow() then launches the recorded activity.
        all.recyclerView.getChildAt(1).performClick();
        MatchDetailsActivity details = (MatchDetailsActivity) AppHost.follow();
        TabLayout tabs = details.findViewById(R.id.match_tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Info", tabs.getTabAt(0).getText().toString());
        // The pager adapter must agree with the tab layout, holding exactly one page.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.match_detail_viewpager)).getAdapter().getCount());
        // The info text arrives asynchronously, so the check polls for up to 20 seconds. screen()
        // reads only the pager's current page, so this text must be on the Info page.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(details).contains("India vs Australia, 1st Test\n"), 20000));
    }

    /**
     * Parsing rules: Test names lose "Test", T20 names lose "Match", one-day names stay whole; a
     * pull-to-refresh whose response lacks one of the three lists clears the list and takes the
     * loading screen down (a field missing inside one entry cannot be produced by the stand-in); a
     * failed one takes it down too, stops the spinner and says so.
     */
    @Test
    public void namesTrimmedAndRefreshStopsOnMissingListOrFailure() throws Exception {
        AllMatchesFragment all = open();
        String[] names = new String[6];
        for (AllMatchesModel m : all.matches) {
            // Each match id maps to a fixed slot, so the names are compared without depending on
            // the sort order checked in the other test.
            names[List.of("7101", "7102", "7203", "7204", "7302", "7303").indexOf(m.getMatchId())] = m.getMatchNum();
        }
        // The Test entries keep the space that came before the removed word, giving "1st " rather
        // than "1st"; the ODI names are unchanged.
        assertArrayEquals(new String[] {"1st ", "2nd ", "3rd ", "4th ", "2nd ODI", "3rd ODI"}, names);

        Path upcoming = Path.of(System.getProperty("stubs.data"), "upcoming.json");
        byte[] original = Files.readAllBytes(upcoming);
        try {
            // Renaming the upcomingOneDay key removes that list from the response while the file
            // stays valid JSON.
            Files.write(upcoming, new String(original, StandardCharsets.UTF_8)
                    .replace("\"upcomingOneDay\"", "\"other\"").getBytes(StandardCharsets.UTF_8));
            // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
            // read to fire the same refresh that a pull would fire.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            SwipeRefreshLayout.OnRefreshListener refresh =
                    (SwipeRefreshLayout.OnRefreshListener) listener.get(all.refreshLayout);
            refresh.onRefresh();
            assertTrue(AppHost.waitFor(() -> all.adapter.getItemCount() == 0, 20000));
            // A fixed 300 ms wait, since the condition never holds, gives the RecyclerView time to
            // lay out after the adapter empties, so the child count reflects the cleared list.
            AppHost.waitFor(() -> false, 300);
            assertEquals(0, all.recyclerView.getChildCount());
            assertEquals(View.GONE, all.loadingScreen.getVisibility());

            // With the file deleted, the request fails, which exercises the error path.
            Files.delete(upcoming);
            // Calling onRefresh directly skips the gesture that normally starts the spinner, so
            // the spinner is started by hand; assertFalse below then shows that the failure path
            // stops it.
            all.refreshLayout.setRefreshing(true);
            refresh.onRefresh();
            // The loading screen is raised synchronously inside onRefresh, before any response
            // arrives.
            assertEquals(View.VISIBLE, all.loadingScreen.getVisibility());
            assertTrue(AppHost.waitFor(() -> all.loadingScreen.getVisibility() == View.GONE, 20000));
            assertFalse(all.refreshLayout.isRefreshing());
            assertEquals("Could not load. Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            // The original bytes are restored even when an assertion fails, because other tests
            // read this file.
            Files.write(upcoming, original);
        }
    }

    /**
     * A list request still running when the user leaves the dashboard is dropped: its response
     * never reaches the detached fragment, whose loading screen stays as the request left it.
     */
    @Test
    public void listArrivingAfterLeavingIsDropped() throws Exception {
        ActivityController<DashboardActivity> dashboard =
                Robolectric.buildActivity(DashboardActivity.class, new Intent()).setup();
        AllMatchesFragment all = open(dashboard.get());
        // Pausing and stopping before fetchMatches, then destroying, lets the request outlive the
        // fragment's attachment.
        dashboard.pause().stop();
        all.fetchMatches();
        dashboard.destroy();
        // The test waits the full two seconds, because the expected outcome is that nothing
        // changes.
        AppHost.waitFor(() -> false, 2000);
        // VISIBLE means no response came back to take down the loading screen that the request
        // left up.
        assertEquals(View.VISIBLE, all.loadingScreen.getVisibility());
    }

    private static AllMatchesFragment open() throws Exception {
        return open(AppHost.launch(DashboardActivity.class, new Intent()));
    }

    private static AllMatchesFragment open(Activity dashboard) throws Exception {
        AllMatchesFragment all = null;
        // If several AllMatchesFragment instances are present, the last one wins. If there are
        // none, found stays null and the wait below throws.
        for (Fragment f : ((DashboardActivity) dashboard).homeFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof AllMatchesFragment) {
                all = (AllMatchesFragment) f;
            }
        }
        // The result is copied into an effectively final local so that the lambda can read it.
        AllMatchesFragment found = all;
        // More than one child means rows are laid out, not just loaded; the callers read
        // getChildAt(0) and getChildAt(1).
        assertTrue(AppHost.waitFor(() -> found.adapter.getItemCount() == 6
                && found.recyclerView.getChildCount() > 1, 20000));
        return found;
    }

    private static String[] ids(List<AllMatchesModel> matches) {
        return matches.stream().map(AllMatchesModel::getMatchId).toArray(String[]::new);
    }

    /** The non-empty texts of a row, in layout order, joined by "|". */
    private static String rowText(View view) {
        // Recursion bottoms out at TextViews. Any other leaf view yields "", so it is dropped. For
        // example, texts "ODI", "" and "SA" give "ODI|SA".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = rowText(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.append(out.length() > 0 ? "|" : "").append(text);
            }
        }
        return out.toString();
    }
}
