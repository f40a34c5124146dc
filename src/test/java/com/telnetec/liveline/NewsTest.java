/*
 * Checks the dashboard's News tab: the order and texts of its three rows, what a tap on a row
 * opens, and what NewsAdapter does with a subheading that has no date part. openNews is the shared
 * entry point; it selects the tab and blocks until every row has a view holder. The second test
 * then takes NewsFragment's own adapter and binds a hand-made item directly, outside the
 * RecyclerView's layout pass.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.NewsAdapter;
import app.ui.home.NewsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnetec.liveline.models.NewsModel;
import com.telnetec.liveline.ui.DashboardActivity;
import com.telnetec.liveline.ui.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The News tab of the dashboard and its news rows, against the stand-in's news documents. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Opens the dashboard's News tab and waits until the stand-in's three news rows are bound. */
    private static RecyclerView openNews(DashboardActivity dashboard) throws Exception {
        ((BottomNavigationView) dashboard.findViewById(R.id.main_bottom_nav_view))
                .setSelectedItemId(R.id.news);
        RecyclerView news = dashboard.findViewById(R.id.news_recyclerview);
        // Waiting for position 2's holder as well as the count ensures all three rows are laid
        // out. findViewHolderForAdapterPosition returns null for rows that are not bound yet.
        assertTrue(AppHost.waitFor(() -> news.getAdapter().getItemCount() == 3
                && news.findViewHolderForAdapterPosition(2) != null, 20000));
        return news;
    }

    /**
     * Reads a descendant's text by id; an id that is not a TextView throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Job 8: the News tab lists the news newest first by "time", each row dated from the part of
     * the subheading after "|"; tapping a row opens NewsDetailActivity with that item's texts,
     * and a tap on its "Back" label closes it.
     */
    @Test
    public void newsListsNewestFirstAndOpensTappedItem() throws Exception {
        AppHost.boot();
        RecyclerView news = openNews(AppHost.launch(DashboardActivity.class, new Intent()));
        // Each entry holds the headline, body and date expected at that position, newest first;
        // the date is the part of the subheading after "|".
        String[][] rows = {
            {"New Zealand chase 177 in Christchurch", "England set 177 in the third T20 after "
                    + "S Whitley hit 49 off 31 balls; New Zealand were 84/3 after ten overs.",
                    "16 Dec 2026"},
            {"Mehta century puts India on top in Mumbai", "K Mehta made 121 and India declared on "
                    + "406/6 before their bowlers bowled Australia out for 235 on day two.",
                    "15 Dec 2026"},
            {"Van Wyk and Visser set up series lead", "South Africa made 295/7 at Newlands and won "
                    + "the second ODI by 52 runs to lead Pakistan 2-0.", "8 Dec 2026"}};
        for (int i = 0; i < rows.length; i++) {
            View row = news.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], text(row, R.id.first_commentary));
            assertEquals(rows[i][1], text(row, R.id.second_commentary));
            assertEquals(rows[i][2], text(row, R.id.third_commentary));
        }

        // Row 1, the middle one, is tapped so the detail checks prove the tapped item was passed
        // on, not just the first.
        news.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_news_item)
                .performClick();
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof NewsDetailActivity);
        // Read through the decor view because the text helper takes a View.
        assertEquals(rows[1][0], text(detail.getWindow().getDecorView(), R.id.first_commentary));
        assertEquals(rows[1][1], text(detail.getWindow().getDecorView(), R.id.news_content));
        ((ViewGroup) detail.findViewById(R.id.back)).getChildAt(0).performClick();
        // isFinishing turns true once finish is called, which is how this shows the tap on the
        // Back label's first child closed the screen.
        assertTrue(detail.isFinishing());
    }

    /**
     * NewsAdapter's date split: a subheading with nothing after the "|" leaves no date part, and
     * binding that row throws ArrayIndexOutOfBoundsException.
     */
    @Test
    public void subheadingWithoutDateMakesBindThrow() throws Exception {
        AppHost.boot();
        DashboardActivity dashboard = AppHost.launch(DashboardActivity.class, new Intent());
        RecyclerView news = openNews(dashboard);
        // The adapter is taken from NewsFragment's field, so it is the same one that bound the
        // three rows.
        NewsAdapter adapter = ((NewsFragment) dashboard.newsFragment).newsAdapter;
        NewsModel item = new NewsModel();
        item.setFirstCommentary("Headline");
        item.setSecondCommentary("Body");
        item.setNewesImageUrl("https://api.matchdata.example/images/news1.png");
        // Nothing follows the "|". String.split on "By Staff|" yields only ["By Staff"] because
        // trailing empty parts are dropped, so there is no index 1 to read.
        item.setThirdCommentary("By Staff|");
        // Added with no notify call: the item is bound by hand below and is never laid out by the
        // RecyclerView.
        adapter.newsList.add(item);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(news, 0);
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> adapter.onBindViewHolder(holder, 3));
        assertEquals("Index 1 out of bounds for length 1", e.getMessage());
    }
}
