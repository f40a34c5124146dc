/*
 * Robolectric tests of a live match's Live tab. Each test opens MatchDetailsActivity with a
 * criczooId and a docId, as a tapped row would, and waits for the live layout. It then edits the
 * followed document with writeWhole and polls a score text until the edit shows. The checks cover
 * a limited-overs card, sessions, striker and yet-to-bat rules, and a Test match's innings rows.
 * Only the first test edits the shared mt9203 document, and it writes back the original. The other
 * tests work on copies that they delete afterwards.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetec.liveline.ui.MatchDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** A live match's Live tab: LiveMatchFragment and LiveMatchUpdater. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    /**
     * Job 6: MatchDetailsActivity opened as MatchDetailsClickListener opens it shows mt9203's
     * score card, and an edit of the document updates the screen.
     */
    @Test
    public void liveTabShowsScoreCardAndFollowsChanges() throws Exception {
        Path doc = AppHost.liveDocument("mt9203");
        String original = Files.readString(doc);
        try {
            // open waits until the batting score reads 84/3, so every read below sees the loaded
            // document.
            Activity a = open("7203", "mt9203", "84/3");
            assertEquals("England vs New Zealand", text(a, R.id.match_name));
            assertEquals("NZ", text(a, R.id.onBatting));
            assertEquals("ENG", text(a, R.id.onNonBatting));
            assertEquals("9.4 Overs", text(a, R.id.overs));
            assertEquals("176/6", text(a, R.id.t2runs_and_wickets));
            assertEquals("20 Overs", text(a, R.id.t2_overs));
            // The expected rates agree with the score: 84 runs off 9.4 overs (58 balls) is 84 × 6
            // / 58 = 8.69 an over. Team one's 176 sets a target of 177, so 93 runs are needed off
            // 120 − 58 = 62 balls, which is 93 × 6 / 62 = 9.00.
            assertEquals("8.69", text(a, R.id.current_run_rate));
            assertEquals("9.00", text(a, R.id.required_run_rate));
            // The "Last 6 balls:" prefix of lst6Bl is stripped, as the edited value below shows.
            assertEquals("1 4 0 W 2 6", text(a, R.id.txtLast6Ball6));
            // The commentary is shown with "..." appended.
            assertEquals("New Zealand need 93 runs in 62 balls...", text(a, R.id.live_commentary_tv));
            // The star marks the batsman named as striker.
            assertEquals("R Moore*", text(a, R.id.txtBatsman1));
            assertEquals("28", text(a, R.id.txtBatsman1Run));
            assertEquals("147.37", text(a, R.id.txtBatsman1StrikeRate));
            assertEquals("C Fraser", text(a, R.id.txtBatsman2));
            assertEquals("11", text(a, R.id.txtBatsman2Run));
            assertEquals("A Marsh 2.4 19 1 7.13", text(a, R.id.txtBowler) + " "
                    + text(a, R.id.txtBowlerOver) + " " + text(a, R.id.txtBowlerRun) + " "
                    + text(a, R.id.txtBowlerWicket) + " " + text(a, R.id.txtBowlerEconomyRate));
            assertEquals("England 62 64", text(a, R.id.txtFavTeam) + " "
                    + text(a, R.id.txtRate1) + " " + text(a, R.id.txtRate2));
            assertEquals(View.VISIBLE, a.findViewById(R.id.match_live_layout).getVisibility());

            JsonObject json = JsonParser.parseString(original).getAsJsonObject();
            json.addProperty("t2Rn", "88/3");
            json.addProperty("t2CurOvr", "9.5");
            json.addProperty("lst6Bl", "Last 6 balls: 4 0 W 2 6 4");
            json.addProperty("liveCommentary", "New Zealand need 89 runs in 61 balls");
            json.addProperty("btsM1Rn", "32");
            // Several fields change in one atomic write, so a single update must refresh all of
            // them.
            AppHost.writeWhole(doc, json.toString());
            TextView runs = a.findViewById(R.id.runs_and_wickets);
            // Polling on the batting score means the other reads happen after the update has been
            // applied.
            assertTrue(AppHost.waitFor(() -> runs.getText().toString().equals("88/3"), 20000));
            assertEquals("9.5 Overs", text(a, R.id.overs));
            assertEquals("4 0 W 2 6 4", text(a, R.id.txtLast6Ball6));
            assertEquals("New Zealand need 89 runs in 61 balls...", text(a, R.id.live_commentary_tv));
            assertEquals("32", text(a, R.id.txtBatsman1Run));
            // The striker's star must survive the update.
            assertEquals("R Moore*", text(a, R.id.txtBatsman1));
        } finally {
            // mt9203 also feeds other tests, so it is written back whole even when an assertion
            // fails.
            AppHost.writeWhole(doc, original);
        }
    }

    /**
     * LiveMatchUpdater's limited-overs rules on a copy of mt9203 (team two batting, 84/3 in 9.4):
     * of the open sessions 6, 15, 10, 20 (12 closed) the lowest above over 9 is "10 Over", replacing
     * 15: balls 60 - 58 = 2, runs 90 - 84 = 6. Then team one batting: "Yet to bat" for team two's
     * "0" runs with its overs hidden, no last balls after the bare marker, the star on batsman two
     * for another striker, the first open session above 7.2 kept ("9 Over": 54 - 44 = 10 balls,
     * 62 - 50 = 12 runs) over a null entry, a closed 8, a higher 15 and a passed 6. Then an empty
     * session list hides the sessions.
     */
    @Test
    public void limitedOversSessionsStrikerAndYetToBat() throws Exception {
        Path doc = AppHost.liveDocument("zzlimited");
        String mt9203 = Files.readString(AppHost.liveDocument("mt9203"));
        try {
            // The copy gets its own id, so these edits never touch mt9203.
            AppHost.writeWhole(doc, mt9203);
            Activity a = open("7203", "zzlimited", "84/3");
            assertEquals(View.VISIBLE, a.findViewById(R.id.sessions_LL).getVisibility());
            // The fields read in the order of session(): overs label, no, yes, runs needed, balls
            // left.
            assertEquals("10 Over 88 90 6 2", session(a));

            JsonObject json = JsonParser.parseString(mt9203).getAsJsonObject();
            json.addProperty("onBt", "England");
            json.addProperty("t1Rn", "50/1");
            json.addProperty("t1CurOvr", "7.2");
            json.addProperty("t2Rn", "0");
            json.addProperty("t2CurOvr", "0");
            json.addProperty("btsMStrk", "C Fraser");
            json.addProperty("lst6Bl", "Last 6 balls:");
            // JsonParser.parseString parses leniently, so the unquoted keys, single-quoted strings
            // and the null entry are accepted.
            json.add("session", JsonParser.parseString("[null,"
                    + "{ssOvr:'8 Over',no:'55',yes:'57',open:false},"
                    + "{ssOvr:'9 Over',no:'60',yes:'62',open:true},"
                    + "{ssOvr:'15 Over',no:'120',yes:'122',open:true},"
                    + "{ssOvr:'6 Over',no:'40',yes:'42',open:true}]"));
            AppHost.writeWhole(doc, json.toString());
            TextView runs = a.findViewById(R.id.runs_and_wickets);
            // runs_and_wickets now shows team one, the new batting side.
            assertTrue(AppHost.waitFor(() -> runs.getText().toString().equals("50/1"), 20000));
            assertEquals("7.2 Overs", text(a, R.id.overs));
            assertEquals("ENG", text(a, R.id.onBatting));
            assertEquals("Yet to bat", text(a, R.id.t2runs_and_wickets));
            assertEquals(View.GONE, a.findViewById(R.id.t2_overs).getVisibility());
            assertEquals("R Moore", text(a, R.id.txtBatsman1));
            assertEquals("C Fraser*", text(a, R.id.txtBatsman2));
            // A marker with no balls after it leaves the text empty.
            assertEquals("", text(a, R.id.txtLast6Ball6));
            assertEquals(View.VISIBLE, a.findViewById(R.id.sessions_LL).getVisibility());
            // Trace: 7.2 overs is 44 balls. The null entry, closed 8 and passed 6 are skipped. 9
            // is the lowest open session above 7.2, so it is chosen over 15, giving 54 − 44 = 10
            // balls and 62 − 50 = 12 runs.
            assertEquals("9 Over 60 62 12 10", session(a));

            json.add("session", JsonParser.parseString("[]"));
            // The score is also changed so that the wait has a visible sign that the empty-session
            // update arrived.
            json.addProperty("t1Rn", "51/1");
            AppHost.writeWhole(doc, json.toString());
            assertTrue(AppHost.waitFor(() -> runs.getText().toString().equals("51/1"), 20000));
            assertEquals(View.GONE, a.findViewById(R.id.sessions_LL).getVisibility());
        } finally {
            Files.deleteIfExists(doc);
        }
    }

    /**
     * LiveMatchUpdater's Test layout: team one in its 1st innings (other-innings row INVISIBLE,
     * "I Innings", the fielding team's "0" innings rows GONE), no striker star, the draw market
     * shown and sessions hidden although listed; then team two in its 2nd innings ("II Innings"
     * and "I Innings", team one's played 1st innings shown, its "0" 2nd innings row GONE).
     */
    @Test
    public void testMatchInningsLayout() throws Exception {
        Path doc = AppHost.liveDocument("zztest");
        // The copy starts from mt9101 with only team one's first innings played; the "0" values
        // mark innings not yet batted.
        JsonObject json = JsonParser.parseString(Files.readString(AppHost.liveDocument("mt9101"))).getAsJsonObject();
        json.addProperty("t11stInning", "94/2");
        json.addProperty("t12ndInning", "0");
        json.addProperty("t21stInning", "0");
        json.add("session", JsonParser.parseString("[{ssOvr:'30 Over',no:'1',yes:'2',open:true}]"));
        try {
            AppHost.writeWhole(doc, json.toString());
            // No score is passed, because a Test match shows its score in
            // current_runs_and_wickets, which is polled below instead.
            Activity a = open("7101", "zztest", null);
            TextView current = a.findViewById(R.id.current_runs_and_wickets);
            assertTrue(AppHost.waitFor(() -> current.getText().toString().equals("94/2"), 20000));
            assertEquals(View.VISIBLE, a.findViewById(R.id.test_layoutLL).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.non_test_layoutLL).getVisibility());
            assertEquals("IND", text(a, R.id.onBatting));
            assertEquals("I Innings", text(a, R.id.current_inning));
            assertEquals(View.INVISIBLE, a.findViewById(R.id.batting_other_inning).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.non_batting_FInning).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.non_batting_SInning).getVisibility());
            assertEquals("K Mehta", text(a, R.id.txtBatsman1));
            assertEquals("R Pillai", text(a, R.id.txtBatsman2));
            assertEquals(View.VISIBLE, a.findViewById(R.id.draw_market_layout).getVisibility());
            assertEquals("The Draw 180 190", text(a, R.id.draw_market_tv) + " "
                    + text(a, R.id.draw_back) + " " + text(a, R.id.draw_lay));
            // Sessions stay hidden in the Test layout even though the document lists an open one.
            assertEquals(View.GONE, a.findViewById(R.id.sessions_LL).getVisibility());

            // Switching the batting side to Australia with three innings played puts team two in
            // its second innings.
            json.addProperty("onBt", "Australia");
            json.addProperty("t11stInning", "406/6");
            json.addProperty("t21stInning", "235/10");
            json.addProperty("t22ndInning", "120/3");
            AppHost.writeWhole(doc, json.toString());
            assertTrue(AppHost.waitFor(() -> current.getText().toString().equals("120/3"), 20000));
            assertEquals("AUS", text(a, R.id.onBatting));
            assertEquals("IND", text(a, R.id.onNonBatting));
            assertEquals("II Innings", text(a, R.id.current_inning));
            // The batting side's other row now shows its played first innings.
            assertEquals(View.VISIBLE, a.findViewById(R.id.batting_other_inning).getVisibility());
            assertEquals("I Innings 235/10", text(a, R.id.current_other_innings) + " "
                    + text(a, R.id.current_other_score_wickets));
            assertEquals(View.VISIBLE, a.findViewById(R.id.non_batting_FInning).getVisibility());
            assertEquals("I Innings 406/6", text(a, R.id.current_non_batting_FI) + " "
                    + text(a, R.id.non_batting_FI_score_wickets));
            // Team one's "0" second innings row is GONE.
            assertEquals(View.GONE, a.findViewById(R.id.non_batting_SInning).getVisibility());
        } finally {
            Files.deleteIfExists(doc);
        }
    }

    /**
     * Opens the match as MatchDetailsClickListener does and waits for the Live tab to show the
     * document (its batting score, when given).
     */
    private static Activity open(String criczooId, String docId, String runs) throws Exception {
        AppHost.boot();
        Activity a = AppHost.launch(MatchDetailsActivity.class, new Intent()
                .putExtra("criczooId", criczooId).putExtra("docId", docId));
        View layout = a.findViewById(R.id.match_live_layout);
        TextView score = a.findViewById(R.id.runs_and_wickets);
        // Both conditions are polled together, since the layout can become visible before the
        // score text arrives.
        assertTrue(AppHost.waitFor(() -> layout.getVisibility() == View.VISIBLE
                && (runs == null || score.getText().toString().equals(runs)), 20000));
        return a;
    }

    /**
     * The five fields are joined with spaces in this order: overs label, no rate, yes rate, runs
     * needed, balls left.
     */
    private static String session(Activity a) {
        return text(a, R.id.txtSessionOvers) + " " + text(a, R.id.txtSession1) + " "
                + text(a, R.id.txtSession2) + " " + text(a, R.id.txtRunForSession) + " "
                + text(a, R.id.txtBallForSession);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
