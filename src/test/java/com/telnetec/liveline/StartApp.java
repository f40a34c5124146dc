/*
 * Runs one fixed walk through the app as a single JUnit test: each step acts on a view, waits
 * through AppHost.waitFor for a condition or a time limit, then prints the screen with show. A
 * newly opened activity is picked up with AppHost.follow. The dashboard stays in a variable and is
 * driven again after the match details, for the News and More tabs. The steps rely on this order,
 * since each one finds its views in an activity that an earlier step opened.
 */
package com.telnetec.liveline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric against the stand-ins and walks through the
 * screens the app reaches, printing what each shows. Run it with the README's start command; with
 * -Dwatch=SECONDS it keeps the live match screen open that long and prints it again on each change.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.boot();
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        show("Launch screen", main);
        AppHost.waitFor(() -> main.isFinishing(), 10000);
        Activity dashboard = AppHost.follow();
        RecyclerView all = dashboard.findViewById(R.id.All_matches_recyclerview);
        // Both counts must be positive: the adapter can hold rows before the RecyclerView has laid
        // any out, and the screen would then print with an empty list.
        AppHost.waitFor(() -> all.getAdapter().getItemCount() > 0 && all.getChildCount() > 0, 20000);
        show("Dashboard: Home, All matches", dashboard);

        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView live = dashboard.findViewById(R.id.Live_Recyclerview);
        AppHost.waitFor(() -> live.getChildCount() > 0, 20000);
        show("Dashboard: Home, Live", dashboard);

        // getChildAt(0) is the first row laid out, and the wait above makes sure there is one.
        live.getChildAt(0).findViewById(R.id.main_live_item).performClick();
        Activity details = AppHost.follow();
        ViewPager pages = details.findViewById(R.id.match_detail_viewpager);
        String[] tabs = {"Live", "ScoreBoard", "Info"};
        for (int i = 0; i < tabs.length; i++) {
            pages.setCurrentItem(i, false);
            // The condition is never true, so this wait runs its full 3000 ms before the page is
            // printed.
            AppHost.waitFor(() -> false, 3000);
            if (i == 1) {
                for (int header : new int[] {R.id.t1_1_innings_layout, R.id.t2_1_innings_layout,
                        R.id.t1_2_innings_layout, R.id.t2_2_innings_layout}) {
                    View row = details.findViewById(header);
                    if (row.getVisibility() == View.VISIBLE) {
                        row.performClick();
                    }
                }
                AppHost.waitFor(() -> false, 500);
            }
            show("Match details: " + tabs[i], details);
        }
        pages.setCurrentItem(0, false);
        // Converts seconds to milliseconds. With no watch property, Long.getLong gives 0, so the
        // live screen is watched for 0 ms; -Dwatch=30 gives 30000.
        long watch = Long.getLong("watch", 0) * 1000;
        // A one-element array, because a local captured by the lambda below must be effectively
        // final, yet the last printed screen has to change.
        String[] last = {AppHost.screen(details)};
        AppHost.waitFor(() -> {
            String now = AppHost.screen(details);
            if (!now.equals(last[0])) {
                show("Match details: Live, changed", details);
                last[0] = now;
            }
            return false;
        }, watch);

        BottomNavigationView nav = dashboard.findViewById(R.id.main_bottom_nav_view);
        nav.setSelectedItemId(R.id.news);
        RecyclerView news = dashboard.findViewById(R.id.news_recyclerview);
        AppHost.waitFor(() -> news.getChildCount() > 0, 20000);
        show("Dashboard: News", dashboard);
        news.getChildAt(0).findViewById(R.id.main_news_item).performClick();
        show("News detail", AppHost.follow());

        nav.setSelectedItemId(R.id.more);
        AppHost.waitFor(() -> false, 500);
        show("Dashboard: More", dashboard);
        dashboard.findViewById(R.id.shoe_privacy_policy).performClick();
        show("Privacy policy", AppHost.follow());
    }

    private static void show(String title, Activity activity) {
        System.out.println("\n===== " + title + " =====\n" + AppHost.screen(activity));
    }
}
