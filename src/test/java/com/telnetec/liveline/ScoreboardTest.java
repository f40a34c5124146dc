/*
 * Opens MatchDetailsActivity by "criczooId" and "docId", turns its pager to the scoreboard page,
 * and checks ScoreboardFragment's innings layouts, texts, list sizes and expand/collapse arrows
 * once loading ends. Each test goes boot, then open, then scoreboard, which finds the fragment and
 * waits for its loading screen to go. texts, visibilities and rowText turn views into arrays or
 * "|"-joined strings so that each check is a single assertion. One test writes a temporary score
 * document beside the existing ones and always deletes it.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnetec.liveline.ui.MatchDetailsActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import app.liveline.ui.match.ScoreboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

    /**
     * Runs before every test, so each one starts with AppHost booted.
     */
    @Before
    public void boot() {
        AppHost.boot();
    }

    /**
     * Job 7: the ScoreBoard tab of Test 7101 shows the three played innings (headers, scores,
     * batsmen, bowlers, fall of wickets, extras and totals) and hides the one not played; the
     * innings start closed, tapping a header opens its card and swaps the arrows, tapping again
     * closes it.
     */
    @Test
    public void scoreboardShowsInningsAndHeaderToggles() throws Exception {
        MatchDetailsActivity details = open("7101", "mt9101");
        ScoreboardFragment sb = scoreboard(details);
        // Expected texts pair with views by index; for example, entry 6, "17(b 4,lb 6,w 4,nb 3,p
        // 0)", is team1Extra.
        assertArrayEquals(new String[] {"India 1st Innings", "406/6", "Australia 1st Innings", "235/10",
            "India 2nd Innings", "94/2", "17(b 4,lb 6,w 4,nb 3,p 0)", "406/6(118)", "14(b 5,lb 4,w 2,nb 3,p 0)",
            "235/10(64.3)", "4(b 2,lb 1,w 1,nb 0,p 0)", "94/2(27)", "I Sheikh, M Patil, A Nair"},
            texts(sb.team1Name, sb.team1Score, sb.team2Name, sb.team2Score, sb.team1SecInningsName,
                sb.team1SecInningsScore, sb.team1Extra, sb.team1Total, sb.team2Extra, sb.team2Total,
                sb.team1SecInningsExtra, sb.team1SecInningsTotal, sb.team1DidNotBat));
        // Only team 2's second innings was not played, so only the fourth layout is GONE.
        assertArrayEquals(new int[] {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE},
            visibilities(sb.team1FirstInningsLayout, sb.team2FirstInningsLayout, sb.team1SecInningsLayout,
                sb.team2SecInningsLayout));
        // Counts run batsmen, bowlers, fall of wickets for each played innings. They come from the
        // adapters, so they hold while the lists are still collapsed.
        assertArrayEquals(new int[] {8, 5, 6, 11, 4, 10, 4, 4, 2}, new int[] {
            sb.team1BatsmenAdapter.getItemCount(), sb.team1BowlersAdapter.getItemCount(),
            sb.team1FallOfWicketsAdapter.getItemCount(), sb.team2BatsmenAdapter.getItemCount(),
            sb.team2BowlersAdapter.getItemCount(), sb.team2FallOfWicketsAdapter.getItemCount(),
            sb.team1SecInningsBatsmenAdapter.getItemCount(), sb.team1SecInningsBowlersAdapter.getItemCount(),
            sb.team1SecInningsFallOfWicketsAdapter.getItemCount()});

        // Closed state of an innings: list and up arrow GONE, down arrow VISIBLE. It is checked
        // again after the second click.
        int[] closed = {View.GONE, View.GONE, View.VISIBLE};
        assertArrayEquals(closed, visibilities(sb.team1FirstInningsList, sb.team1UpArrow, sb.team1DownArrow));
        assertArrayEquals(new int[] {View.GONE, View.GONE, View.GONE}, visibilities(sb.team2FirstInningsList,
            sb.team1SecInningsList, sb.team2SecInningsList));
        sb.team1FirstInningsLayout.performClick();
        assertArrayEquals(new int[] {View.VISIBLE, View.VISIBLE, View.GONE},
            visibilities(sb.team1FirstInningsList, sb.team1UpArrow, sb.team1DownArrow));
        // Opening the card only makes its lists visible. The wait for more than one
        // fall-of-wickets child makes sure those rows are laid out before they are read.
        assertTrue(AppHost.waitFor(() -> sb.team1FallOfWicketsList.getChildCount() > 1, 20000));
        // A batsman row reads 84 runs off 161 balls, and its last value matches 84 × 100 / 161 =
        // 52.17.
        assertEquals("A Rao|c Grant b Hall|84|161|11|1|52.17", rowText(sb.team1BatsmenList, 0));
        assertEquals("D Malhotra|run out (Ward)|38|71|4|0|53.52", rowText(sb.team1BatsmenList, 5));
        // The bowler's last value matches 88 / 30 = 2.93.
        assertEquals("C Hall|30|6|88|2|2.93", rowText(sb.team1BowlersList, 0));
        // Fall-of-wickets text ends with a space after the overs, and the expected string keeps
        // it.
        assertEquals("V Desai|21 (9.2) ", rowText(sb.team1FallOfWicketsList, 0));
        assertEquals("A Rao|140 (49.5) ", rowText(sb.team1FallOfWicketsList, 1));
        sb.team1FirstInningsLayout.performClick();
        assertArrayEquals(closed, visibilities(sb.team1FirstInningsList, sb.team1UpArrow, sb.team1DownArrow));
    }

    /**
     * An innings present with 0 runs is hidden, its list too, while the others show, and a second
     * innings shows its extras as "extra(b ..,lb ..,w ..,nb ..,p ..)" and total as "runs/wkts(overs)".
     */
    @Test
    public void zeroRunInningsHiddenAndSecondInningsExtrasTotal() throws Exception {
        Path scores = Path.of(System.getProperty("stubs.data"), "scores");
        Path mine = scores.resolve("7999.json");
        // Trimmed so the last character is the document's closing brace, which the next lines cut
        // off to append two more innings.
        String base = new String(Files.readAllBytes(scores.resolve("7203.json")), StandardCharsets.UTF_8).trim();
        // Shared tail for both added innings: empty batting, bowling and fall-of-wickets arrays,
        // then the brace closing the innings.
        String empty = ",\"bat\":[],\"bowl\":[],\"fow\":[]}";
        // In the expected output, [15,1,2,3,4,5,123,4,"17.5"] shows as "15(b 1,lb 2,w 3,nb 4,p
        // 5)", "123/4" and "123/4(17.5)". Team 1's all-zero array is the 0-run innings that must
        // be hidden.
        Files.write(mine, (base.substring(0, base.length() - 1)
                + ",\"team1SecondInn\":{\"didNotBat\":\"\",\"score\":[0,0,0,0,0,0,0,0,\"0\"]" + empty
                + ",\"team2SecondInn\":{\"didNotBat\":\"\",\"score\":[15,1,2,3,4,5,123,4,\"17.5\"]" + empty
                + "}").getBytes(StandardCharsets.UTF_8));
        try {
            ScoreboardFragment sb = scoreboard(open("7999", "mt9203"));
            // Team 1's second-innings layout and list are both GONE, while team 2's second
            // innings, with 123 runs, is VISIBLE.
            assertArrayEquals(new int[] {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE},
                visibilities(sb.team1FirstInningsLayout, sb.team2FirstInningsLayout, sb.team1SecInningsLayout,
                    sb.team2SecInningsLayout, sb.team1SecInningsList));
            assertArrayEquals(new String[] {"New Zealand 2nd Innings", "123/4", "15(b 1,lb 2,w 3,nb 4,p 5)",
                "123/4(17.5)"}, texts(sb.team2SecInningsName, sb.team2SecInningsScore, sb.team2SecInningsExtra,
                    sb.team2SecInningsTotal));
        } finally {
            // Removes 7999.json even on failure so that other tests reading the same directory
            // never see it.
            Files.delete(mine);
        }
    }

    /**
     * A failed match data request takes the loading screen down and says so; a failed pull to
     * refresh stops the spinner.
     */
    @Test
    public void failedRequestIsShown() throws Exception {
        ScoreboardFragment sb = scoreboard(open("7997", "mt9203"));
        assertEquals("Could not load. Please try again.", ShadowToast.getTextOfLatestToast());
        // Turning the spinner on by hand and calling loadMatchData directly acts as a pull to
        // refresh. The wait passes only once the failed request turns the spinner off.
        sb.swipeRefreshLayout.setRefreshing(true);
        sb.loadMatchData("https://api.scoreboard.example/v2/singleMatchAllData?matchId=7997");
        assertTrue(AppHost.waitFor(() -> !sb.swipeRefreshLayout.isRefreshing(), 20000));
    }

    private static MatchDetailsActivity open(String id, String docId) {
        // Page 1 of match_detail_viewpager is where the scoreboard fragment is found. It is chosen
        // without animation so the fragment is attached before scoreboard searches for it.
        MatchDetailsActivity details = AppHost.launch(MatchDetailsActivity.class,
                new Intent().putExtra("criczooId", id).putExtra("docId", docId));
        ((ViewPager) details.findViewById(R.id.match_detail_viewpager)).setCurrentItem(1, false);
        return details;
    }

    private static ScoreboardFragment scoreboard(MatchDetailsActivity details) throws Exception {
        ScoreboardFragment sb = null;
        // Keeps the last ScoreboardFragment among the attached fragments. If there is none, found
        // stays null and the wait below throws NullPointerException.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoreboardFragment) {
                sb = (ScoreboardFragment) f;
            }
        }
        // Copied into a final local because the lambda cannot capture sb, which the loop
        // reassigns.
        ScoreboardFragment found = sb;
        assertTrue(AppHost.waitFor(() -> found.loadingScreen.getVisibility() == View.GONE, 20000));
        return found;
    }

    private static String[] texts(TextView... views) {
        String[] out = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            out[i] = views[i].getText().toString();
        }
        return out;
    }

    private static int[] visibilities(View... views) {
        int[] out = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            out[i] = views[i].getVisibility();
        }
        return out;
    }

    /** The texts of row i of a list, in layout order, joined by "|". */
    private static String rowText(RecyclerView list, int i) {
        return texts(list.getChildAt(i));
    }

    /**
     * Walks the view tree depth first: a TextView gives its text, and a group joins its children's
     * results with "|", so nested groups flatten into one string. Any other leaf is cast to
     * ViewGroup and throws ClassCastException.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
            out.append(c > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(c)));
        }
        return out.toString();
    }
}
