/*
 * Shows one match in tabs inside a ViewPager. The launching intent supplies either a "data" bundle
 * holding a serialized AllMatchesModel, whose colour becomes the background, or plain extras
 * "criczooId" and "docId". Each onConnected builds a new TabPagerAdapter. With a docId the adapter
 * gets Live, ScoreBoard and Info tabs; without one it gets only Info, using the model's match id.
 * Disconnection shows a banner over the content.
 */
package com.telnetec.liveline.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.feed.TabPagerAdapter;
import app.network.NetworkChangeReceiver;
import app.liveline.ui.match.LiveMatchFragment;
import app.liveline.ui.match.MatchInfoFragment;
import app.liveline.ui.match.MatchListener;
import app.liveline.ui.match.ScoreboardFragment;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.AllMatchesModel;
import com.google.android.material.tabs.TabLayout;

public class MatchDetailsActivity
        extends AppCompatActivity
        implements MatchInfoFragment.OnFragmentInteractionListener,
        LiveMatchFragment.FragmentInteractionListener,
        ScoreboardFragment.OnFragmentInteractionListener,
        MatchListener, NetworkChangeReceiver.NetworkStateListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Stays null when the activity is started with plain extras instead of a "data" bundle.
     */
    public AllMatchesModel match = null;

    public RelativeLayout rootLayout;
    /**
     * 0 means no colour was supplied.
     */
    public int backgroundColor;

    public NetworkChangeReceiver connectivityReceiver;
    public String docId;
    public String matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Any failure while reading the extras, such as a missing extras bundle or a wrong cast,
        // is logged. The fields keep whatever was assigned before the failure.
        try {
            Bundle data = getIntent().getBundleExtra("data");
            if (data != null) {
                match = (AllMatchesModel) data.getSerializable("allMatchModel");
                backgroundColor = match.getColor();
            } else {
                match = null;
                backgroundColor = 0;
                matchId = getIntent().getExtras().getString("criczooId");
                docId = getIntent().getExtras().getString("docId");
            }
            Log.d("DOC", "---" + match + docId);
        } catch (Exception e) {
            Log.d("BUNDLE", "---", e);
        }


        viewPager = findViewById(R.id.match_detail_viewpager);
        tabLayout = findViewById(R.id.match_tabs);
        rootLayout = findViewById(R.id.activity_bg);

        // A colour int of 0 would be fully transparent black, which cannot be told apart from "not
        // supplied", so that case falls back to white.
        if (backgroundColor != 0) {
            rootLayout.setBackgroundColor(backgroundColor);
        } else
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));

        connectivityReceiver = new NetworkChangeReceiver();
        connectivityReceiver.listeners.add(this);
        connectivityReceiver.notifyListener(this);

        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        connectivityReceiver.listeners.remove(this);
        this.unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onDisconnected() {
        findViewById(R.id.no_internet).setBackgroundColor(getResources().getColor(R.color.dark_theme));
        findViewById(R.id.no_internet).setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected() {

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        Fragment liveMatchFragment;
        Fragment scoreboardFragment;
        String infoMatchId;
        // docId alone decides the tab set. For example, an intent with docId set gives three tabs
        // (Live, ScoreBoard, Info), with matchId going to both ScoreBoard and Info. An intent with
        // a "data" bundle gives one tab, Info.
        if (docId != null) {
            liveMatchFragment = new LiveMatchFragment();
            Bundle liveArgs = new Bundle();
            liveArgs.putString("docId", docId);
            liveMatchFragment.setArguments(liveArgs);
            tabPagerAdapter.fragments.add(liveMatchFragment);
            tabPagerAdapter.titles.add("Live");
            scoreboardFragment = new ScoreboardFragment();
            Bundle scoreboardArgs = new Bundle();
            // ScoreboardFragment receives the match id under the key "param1".
            scoreboardArgs.putString("param1", matchId);
            scoreboardFragment.setArguments(scoreboardArgs);
            tabPagerAdapter.fragments.add(scoreboardFragment);
            tabPagerAdapter.titles.add("ScoreBoard");
            infoMatchId = matchId;
        } else {
            // This branch needs match to be non-null, which holds only when the "data" bundle was
            // read.
            infoMatchId = match.getMatchId();
        }


        MatchInfoFragment matchInfoFragment = MatchInfoFragment.newInstance(infoMatchId);
        // fragments and titles are filled in step, one title per page, so each tab's label lines
        // up with its page.
        tabPagerAdapter.fragments.add(matchInfoFragment);
        tabPagerAdapter.titles.add("Info");

        viewPager.setAdapter(tabPagerAdapter);
        // At most three pages exist, so a limit of 4 keeps every page alive once it has been
        // created instead of destroying the pages that are off screen.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.no_internet).setVisibility(View.GONE);

    }
}
