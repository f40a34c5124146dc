/*
 * Robolectric tests of the Home tab's Live page. openLivePage boots, launches the dashboard, and
 * switches its pager to page 1, whose RecyclerView the app fills from the live match documents.
 * The first test checks the two listed rows, the tab title count and a tap into
 * MatchDetailsActivity. The second test writes one extra document again and again. Each time it
 * waits for the reused row to show that step's commentary and type, then checks three visibility
 * rules. Rows are read through their view holders, because a row exists only once it is laid out.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetec.liveline.ui.DashboardActivity;
import com.telnetec.liveline.ui.MatchDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** The Home tab's "Live" page: LiveMatchesFragment, LiveMatchesEventListener, LiveMatchAdapter. */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchesTest {

    /**
     * Job 4: the live documents (mt9101, mt9203, not mt9204) fill the list, the tab title counts
     * them, and a tap opens MatchDetailsActivity for that match with its Live, ScoreBoard and
     * Info tabs.
     */
    @Test
    public void liveTabListsLiveMatchesAndOpensTappedOne() throws Exception {
        RecyclerView live = openLivePage();
        // Row 1 being bound shows that both rows are laid out before their texts are read.
        assertTrue(AppHost.waitFor(() -> row(live, 1) != null, 20000));
        assertEquals(2, live.getAdapter().getItemCount());
        TabLayout tabs = ((Activity) live.getContext()).findViewById(R.id.tabs);
        // Tab 1's title carries the count of listed live matches.
        assertEquals("Live (2)", tabs.getTabAt(1).getText().toString());
        View test = row(live, 0);
        assertEquals("Test", text(test, R.id.txtMatchName));
        assertEquals("India", text(test, R.id.t1_full_name));
        assertEquals("Australia", text(test, R.id.t2_full_name));
        assertEquals("Day 3: India 265 runs ahead", text(test, R.id.resultMessage));
        View t20 = row(live, 1);
        assertEquals("T20", text(t20, R.id.txtMatchName));
        assertEquals("ENG", text(t20, R.id.S_team1));
        assertEquals("176/6", text(t20, R.id.team1_score_wickets));
        assertEquals("9.4 overs", text(t20, R.id.team2_over));
        assertEquals("16 Dec 2026 14:00", text(t20, R.id.DateMessage));
        assertEquals("England", text(t20, R.id.favTeam));

        t20.findViewById(R.id.main_live_item).performClick();
        Activity details = AppHost.follow();
        assertTrue(details instanceof MatchDetailsActivity);
        assertEquals("7203", details.getIntent().getStringExtra("criczooId"));
        // The intent carries both the numeric criczooId and docId, the live document the details
        // screen follows.
        assertEquals("mt9203", details.getIntent().getStringExtra("docId"));
        TabLayout matchTabs = details.findViewById(R.id.match_tabs);
        assertEquals(3, matchTabs.getTabCount());
        String[] titles = {"Live", "ScoreBoard", "Info"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], matchTabs.getTabAt(i).getText().toString());
        }
        TextView name = details.findViewById(R.id.match_name);
        // The match name comes from the live document asynchronously, so it is polled.
        assertTrue(AppHost.waitFor(
                () -> name.getText().toString().equals("England vs New Zealand"), 20000));
    }

    /**
     * LiveMatchAdapter's row rules on one reused row, changed step by step: the live indicator
     * hides for "soon" (the empty-commentary placeholder), "rate", " by ", "won" and "stumps" in
     * any case and shows otherwise; a Test match (any case) hides both score blocks; an empty
     * favourite team hides the market row. Also the tab title follows the list size.
     */
    @Test
    public void rowRulesForIndicatorScoresAndMarket() throws Exception {
        // commentary, match type, favourite, shown message, indicator, score blocks, market row
        String[][] steps = {
            {"", "ODI", "", "Going to start soon", "GONE", "VISIBLE", "GONE"},
            {"Required RATE 9.50", "TEST", "NZ", null, "GONE", "GONE", "VISIBLE"},
            {"India beat NZ by 5 runs", "T20", "", null, "GONE", "VISIBLE", "GONE"},
            {"India WON", "Test", "NZ", null, "GONE", "GONE", "VISIBLE"},
            {"Stumps on day 2", "ODI", "", null, "GONE", "VISIBLE", "GONE"},
            {"Four to the nearby rope", "T20", "ENG", null, "VISIBLE", "VISIBLE", "VISIBLE"},
        };
        Path doc = AppHost.liveDocument("a0rows");
        // The extra document copies mt9203 with its apiMtId2 changed to a0rows, and the steps
        // expect it at row 0.
        JsonObject json = JsonParser.parseString(Files.readString(AppHost.liveDocument("mt9203"))).getAsJsonObject();
        json.addProperty("apiMtId2", "a0rows");
        try {
            RecyclerView live = null;
            for (String[] s : steps) {
                json.addProperty("liveCommentary", s[0]);
                json.addProperty("matchType", s[1]);
                json.addProperty("fav_team", s[2]);
                AppHost.writeWhole(doc, json.toString());
                // The page is opened only once, after the first step's document exists. Later
                // steps edit the document under the open page, so the same row is rebound.
                if (live == null) {
                    live = openLivePage();
                }
                // A null expected message means the commentary itself is shown. Step 0's empty
                // commentary shows the placeholder instead.
                String message = s[3] == null ? s[0] : s[3];
                RecyclerView list = live;
                // Waiting for both the message and the type ensures the row shows this step's
                // document, not the previous one, before visibilities are read.
                assertTrue(s[0], AppHost.waitFor(() -> row(list, 0) != null
                        && text(row(list, 0), R.id.resultMessage).equals(message)
                        && text(row(list, 0), R.id.txtMatchName).equals(s[1]), 20000));
                View r = row(live, 0);
                assertEquals(s[0], s[4], visibility(r, R.id.live_anim_lay));
                assertEquals(s[0], s[5], visibility(r, R.id.t1_score_data_LL));
                assertEquals(s[0], s[5], visibility(r, R.id.t2_score_data_LL));
                assertEquals(s[0], s[6], visibility(r, R.id.market_live_row));
            }
            TabLayout tabs = ((Activity) live.getContext()).findViewById(R.id.tabs);
            // Three rows: the two documents from the first test plus a0rows.
            assertEquals("Live (3)", tabs.getTabAt(1).getText().toString());
        } finally {
            // Deleting the extra document keeps it out of later tests' lists.
            Files.deleteIfExists(doc);
        }
    }

    private static RecyclerView openLivePage() {
        AppHost.boot();
        Activity dashboard = AppHost.launch(DashboardActivity.class, new Intent());
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        return dashboard.findViewById(R.id.Live_Recyclerview);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String visibility(View row, int id) {
        int v = row.findViewById(id).getVisibility();
        // Any value other than VISIBLE or GONE is reported as "INVISIBLE".
        return v == View.VISIBLE ? "VISIBLE" : v == View.GONE ? "GONE" : "INVISIBLE";
    }
}
