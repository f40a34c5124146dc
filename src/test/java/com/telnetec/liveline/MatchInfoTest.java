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
        AllMatchesModel match = new AllMatchesModel();
        match.setMatchId("7302");
        Bundle data = new Bundle();
        data.putSerializable("allMatchModel", match);
        MatchDetailsActivity details = AppHost.launch(MatchDetailsActivity.class,
                new Intent().putExtra("data", data));
        View loading = details.findViewById(R.id.loading_screen);
        assertTrue(AppHost.waitFor(() -> loading.getVisibility() == View.GONE, 20000));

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
}
