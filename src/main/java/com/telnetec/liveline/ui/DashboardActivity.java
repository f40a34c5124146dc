/*
 * Hosts three bottom-navigation tabs by hiding and showing long-lived fragments rather than
 * replacing them, so each tab keeps its views while another is shown. Network state drives setup:
 * a NetworkChangeReceiver calls back into the activity, onDisconnected shows a no-internet banner,
 * and onConnected adds the fragments, attaches the bottom bar and hides the banner. navListener is
 * built in onCreate but attached only in onConnected, so the tabs respond only after the first
 * connection. activeFragment is the shared state: every tab switch hides it, shows the chosen
 * fragment and then reassigns it.
 */
package com.telnetec.liveline.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.NetworkChangeReceiver;
import app.ui.matches.AllMatchesFragment;
import app.ui.matches.LiveMatchesFragment;
import app.ui.home.HomeFragment;
import app.ui.home.MoreFragment;
import app.ui.home.NewsFragment;

import com.telnetec.liveline.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DashboardActivity extends AppCompatActivity implements
        AllMatchesFragment.OnFragmentInteractionListener,
        LiveMatchesFragment.LiveMatchesFragmentListener,
        NewsFragment.OnFragmentInteractionListener,
        HomeFragment.OnFragmentInteractionListener,
        MoreFragment.OnFragmentInteractionListener,
        NetworkChangeReceiver.NetworkStateListener {

    public BottomNavigationView bottomNavView;
    /**
     * Set to true by onDisconnected; onConnected leaves it unchanged.
     */
    public boolean isOffline;
    public NetworkChangeReceiver connectivityReceiver;

    /**
     * Created once per activity instance and final, so every tab switch shows and hides these same
     * three objects.
     */
    public final Fragment homeFragment = new HomeFragment();
    public final Fragment newsFragment = new NewsFragment();
    public final Fragment moreFragment = new MoreFragment();
    /**
     * Starts as home because home is the only fragment added without being hidden.
     */
    public Fragment activeFragment = homeFragment;

    /**
     * Null until the first onConnected, so it also records whether the fragments have been added
     * yet.
     */
    public FragmentManager fragmentManager;
    public BottomNavigationView.OnNavigationItemSelectedListener navListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so the fragment manager restores no fragments and the three
        // new ones below are the only ones added.
        super.onCreate(null);
        setContentView(R.layout.activity_dashboard);

        navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Menu positions are assumed to be 0 home, 1 news, 2 more. Each branch sets its
                // own active icon and resets the other two. The switch relies on fragmentManager,
                // which onConnected assigns before it selects home.
                switch (item.getItemId()) {
                    case R.id.home:
                        item.setIcon(R.drawable.ic_cricket_active);
                        bottomNavView.getMenu().getItem(2).setIcon(R.drawable.ic_more);
                        bottomNavView.getMenu().getItem(1).setIcon(R.drawable.ic_newspaper_folded);
                        // commitAllowingStateLoss lets a tab switch go through even after the
                        // activity's state has been saved, accepting that such a transaction is
                        // not restored.
                        fragmentManager.beginTransaction().hide(activeFragment).show(homeFragment).commitAllowingStateLoss();
                        activeFragment = homeFragment;

                        return true;
                    case R.id.news:

                        item.setIcon(R.drawable.ic_newspaper_active);
                        fragmentManager.beginTransaction().hide(activeFragment).show(newsFragment).commitAllowingStateLoss();
                        activeFragment = newsFragment;
                        bottomNavView.getMenu().getItem(0).setIcon(R.drawable.ic_cricket);
                        bottomNavView.getMenu().getItem(2).setIcon(R.drawable.ic_more);
                        return true;
                    case R.id.more:
                        item.setIcon(R.drawable.ic_more_active);
                        bottomNavView.getMenu().getItem(0).setIcon(R.drawable.ic_cricket);
                        bottomNavView.getMenu().getItem(1).setIcon(R.drawable.ic_newspaper_folded);
                        fragmentManager.beginTransaction().hide(activeFragment).show(moreFragment).commitAllowingStateLoss();
                        activeFragment = moreFragment;
                        return true;
                }
                // Returning false for an unknown id tells BottomNavigationView not to mark that
                // item as selected.
                return false;
            }
        };

        connectivityReceiver = new NetworkChangeReceiver();
        connectivityReceiver.listeners.add(this);
        connectivityReceiver.notifyListener(this);

        // Registering for CONNECTIVITY_ACTION lets later network changes reach the receiver;
        // onDestroy undoes this.
        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each registerReceiver needs a matching unregister, or Android reports the destroyed
        // activity as having leaked its receiver. Removing this activity from listeners also keeps
        // the receiver from calling into it after destruction.
        this.unregisterReceiver(connectivityReceiver);
        connectivityReceiver.listeners.remove(this);

    }

    @Override
    public void onDisconnected() {
        isOffline = true;
        findViewById(R.id.no_internet).setBackgroundColor(getResources().getColor(R.color.dark_theme));
        findViewById(R.id.no_internet).setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected() {

        // Fragments are added only on the first connection, even one that follows an offline start,
        // which prevents a reconnect from adding the same fragments a second time. News and more
        // are added hidden and home is added last, left visible.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // Each add is a separate transaction; commit only queues it, and queued transactions
            // run in order. The tags "2", "4" and "1" let these fragments be looked up later with
            // findFragmentByTag.
            fragmentManager.beginTransaction().add(R.id.main_container, newsFragment, "2").hide(newsFragment).commit();

            fragmentManager.beginTransaction().add(R.id.main_container, moreFragment, "4").hide(moreFragment).commit();

            fragmentManager.beginTransaction().add(R.id.main_container, homeFragment, "1").commit();

        }

        bottomNavView = findViewById(R.id.main_bottom_nav_view);
        bottomNavView.setOnNavigationItemSelectedListener(navListener);
        // A null tint list keeps each drawable's own colours, so the active and inactive icon
        // variants set in navListener appear exactly as drawn.
        bottomNavView.setItemIconTintList(null);
        // This invokes navListener for home, which hides activeFragment, shows home and resets the
        // other two icons. Because it runs on every reconnect, a reconnect always returns the user
        // to the home tab.
        bottomNavView.setSelectedItemId(R.id.home);

        findViewById(R.id.no_internet).setVisibility(View.GONE);

    }
}
