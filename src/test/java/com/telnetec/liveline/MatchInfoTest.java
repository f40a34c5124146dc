/*
 * Drives MatchDetailsActivity under Robolectric the way the match list opens it, then checks the
 * info tab's text views once the loading screen has gone. Each test boots AppHost and then calls
 * open, which wraps a bare AllMatchesModel holding only the match id in the "data" bundle. The
 * second test also writes a temporary score document into the stubs.data directory and deletes it
 * before checking a failed request.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnetec.liveline.models.AllMatchesModel;
import com.telnetec.liveline.ui.MatchDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {

    /**
     * Job 5: match details opened from the match list's "data" bundle show every info field and the
     * team header (names, short names) from the info and detail requests, and hide the loading
     * screen.
     */
    @Test
    public void infoTabShowsAllFields() throws Exception {
        AppHost.boot();
        MatchDetailsActivity details = open("7302");
        View loading = details.findViewById(R.id.loading_screen);
        // The loading screen going GONE is the only signal used that loading has finished. The
        // waitFor result is asserted, so running out the 20000 limit fails the test instead of
        // reading half-filled views.
        assertTrue(AppHost.waitFor(() -> loading.getVisibility() == View.GONE, 20000));

        // ids and texts are parallel arrays: ids[i] must show texts[i], so a new field needs an
        // entry in both at the same index.
        int[] ids = {R.id.team1_nameINFO, R.id.s_team1INFO, R.id.team2_nameINFO, R.id.s_team2INFO,
            R.id.title, R.id.relatedNames, R.id.date_news, R.id.venue_news, R.id.toss, R.id.umpire,
            R.id.third_umpire, R.id.match_referee, R.id.status, R.id.match_level, R.id.result_news};
        String[] texts = {"South Africa", "SA", "Pakistan", "PAK",
            "South Africa vs Pakistan, 2nd ODI", "2nd ODI, Pakistan tour of South Africa 2026",
            "08 Dec 2026, 10:00 AM", "Newlands, Cape Town", "Pakistan won the toss and chose to field",
            "A Paleker, S Haig", "B Jele", "S Ahmed", "Completed", "International",
            "South Africa won by 52 runs"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }
    }

    /**
     * An info response without one field (the third umpire) leaves only that field empty and shows
     * the rest; a failed info request takes the loading screen down and says so.
     */
    @Test
    public void missingFieldLeavesItEmptyAndFailureIsShown() throws Exception {
        AppHost.boot();
        Path scores = Path.of(System.getProperty("stubs.data"), "scores");
        Path mine = scores.resolve("7998.json");
        // 7998.json is 7302's document with the key "thirdUmpire" renamed to "other". Only that
        // field goes missing, so referee and result still match 7302.
        Files.writeString(mine, Files.readString(scores.resolve("7302.json"))
                .replace("\"thirdUmpire\"", "\"other\""));
        try {
            MatchDetailsActivity details = open("7998");
            View loading = details.findViewById(R.id.loading_screen);
            assertTrue(AppHost.waitFor(() -> loading.getVisibility() == View.GONE, 20000));
            assertEquals("", ((TextView) details.findViewById(R.id.third_umpire)).getText().toString());
            assertEquals("S Ahmed", ((TextView) details.findViewById(R.id.match_referee)).getText().toString());
            assertEquals("South Africa won by 52 runs",
                    ((TextView) details.findViewById(R.id.result_news)).getText().toString());
        } finally {
            // Deleting in finally keeps the extra document out of later tests even when an
            // assertion above fails.
            Files.delete(mine);
        }

        // Runs after the file is deleted. 7997 is the id this test expects the info request to
        // fail for, and ShadowToast returns the latest toast Robolectric recorded.
        MatchDetailsActivity failed = open("7997");
        View loading = failed.findViewById(R.id.loading_screen);
        assertTrue(AppHost.waitFor(() -> loading.getVisibility() == View.GONE, 20000));
        assertEquals("Could not load. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the match as the match list does, with its "data" bundle. */
    private static MatchDetailsActivity open(String matchId) {
        // Only the match id is set; every shown field must come from the requests the activity
        // makes.
        AllMatchesModel match = new AllMatchesModel();
        match.setMatchId(matchId);
        Bundle data = new Bundle();
        // The model sits under "allMatchModel" in a Bundle that is itself the "data" extra, the
        // same two-level shape the match list uses.
        data.putSerializable("allMatchModel", match);
        return AppHost.launch(MatchDetailsActivity.class, new Intent().putExtra("data", data));
    }
}
