/*
 * Robolectric tests of DashboardActivity. The first test clicks through the bottom tabs and then
 * drops the connection. The second starts offline, comes online, then recreates the activity from
 * saved state and counts the fragments. The third calls NetworkChangeReceiver.onReceive directly
 * with hand-built intents. Connectivity is driven by changing Robolectric's active network and
 * sending CONNECTIVITY_ACTION intents, and the main looper is idled after each change so that the
 * receivers and fragment transactions run.
 */
package com.telnetec.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.network.NetworkChangeReceiver;
import com.telnetec.liveline.ui.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The dashboard: its bottom tabs, the offline banner and the connectivity receiver. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Job 2: each tab shows only its fragment and its *_active icon, the others plain; a lost
     * connection shows the offline banner.
     */
    @Test
    public void tabsSwapFragmentsAndIconsAndOfflineShowsBanner() {
        Application app = AppHost.boot();
        DashboardActivity dashboard = AppHost.launch(DashboardActivity.class, new Intent());
        View banner = dashboard.findViewById(R.id.no_internet);
        assertEquals(View.GONE, banner.getVisibility());
        // fragments, tab indices and icon rows all follow the menu order: home, news, more. tabs
        // holds the item to click to reach each following step.
        Fragment[] fragments = {dashboard.homeFragment, dashboard.newsFragment, dashboard.moreFragment};
        int[] tabs = {R.id.news, R.id.more, R.id.home};
        // Trace: step 0 clicks nothing and expects home (0). Step 1 clicks tabs[0], news, and
        // expects tab 1. Step 2 clicks more and expects tab 2. Step 3 clicks home and returns to
        // tab 0, which checks that icons revert as well as change.
        int[] tab = {0, 1, 2, 0};
        int[][] icons = {
                {R.drawable.ic_cricket_active, R.drawable.ic_newspaper_folded, R.drawable.ic_more},
                {R.drawable.ic_cricket, R.drawable.ic_newspaper_active, R.drawable.ic_more},
                {R.drawable.ic_cricket, R.drawable.ic_newspaper_folded, R.drawable.ic_more_active}};
        Menu menu = dashboard.bottomNavView.getMenu();
        for (int step = 0; step < tab.length; step++) {
            if (step > 0) {
                dashboard.bottomNavView.findViewById(tabs[step - 1]).performClick();
            }
            // Idling lets the fragment transaction from the click take effect before visibility is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                String at = "step " + step + ", item " + i;
                // Fragment i must be visible exactly when i is the current tab.
                assertEquals(at, i == tab[step], fragments[i].isVisible());
                assertEquals(at, icons[tab[step]][i],
                        shadowOf(menu.getItem(i).getIcon()).getCreatedFromResId());
            }
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared so that any connectivity lookup reports offline, and the
        // broadcast then delivers the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's text comes first in the screen text, so the banner is the first visible
        // text in view order.
        assertTrue(AppHost.screen(dashboard).startsWith("No internet connection\n"));
    }

    /**
     * The tabs' fragments are added once: on the connection that follows an offline start, which
     * shows home, and not again in the new instance that saved state makes, as on rotation.
     */
    @Test
    public void fragmentsAddedOnceAfterOfflineStartAndOnRecreate() {
        Application app = AppHost.boot();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network that boot left in place is kept, so it can be restored when going
        // online later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // This replaces boot's sticky connected broadcast before the activity exists, so the
        // dashboard starts in the offline state.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        ActivityController<DashboardActivity> controller =
                Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.no_internet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The sticky broadcast is replaced again so that any receiver registered later also sees
        // the connected state.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.no_internet).getVisibility());
        // Coming online after an offline start must show the home tab.
        assertTrue(dashboard.homeFragment.isVisible());

        // recreate() saves state and builds a new instance, and the fragment manager restores the
        // existing fragments. Exactly 3 in main_container shows that the new instance did not add
        // a second set.
        DashboardActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, recreated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_container).count());
        assertTrue(recreated.homeFragment.isVisible());
    }

    /**
     * NetworkChangeReceiver: no extras is ignored; a connected active network calls onConnected,
     * no network with EXTRA_NO_CONNECTIVITY calls onDisconnected; a listener added twice hears once.
     */
    @Test
    public void receiverStates() {
        Application app = AppHost.boot();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        List<String> calls = new ArrayList<>();
        NetworkChangeReceiver.NetworkStateListener listener =
                new NetworkChangeReceiver.NetworkStateListener() {
                    @Override
                    public void onConnected() {
                        calls.add("connected");
                    }

                    @Override
                    public void onDisconnected() {
                        calls.add("disconnected");
                    }
                };
        receiver.listeners.add(listener);
        // The duplicate add is deliberate: the single entries in the expected lists below show
        // that the listener is called once per event.
        receiver.listeners.add(listener);

        // An intent with no extras must leave connected null and notify nobody.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(receiver.connected);
        assertEquals(List.of(), calls);

        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        // EXTRA_NO_CONNECTIVITY false, together with boot's connected active network, must produce
        // onConnected.
        receiver.onReceive(app, change);
        assertEquals(List.of("connected"), calls);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // putExtra overwrites the extra in the same intent. With the active network cleared, the
        // receiver must call onDisconnected and set connected to FALSE.
        receiver.onReceive(app, change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertEquals(List.of("connected", "disconnected"), calls);
        assertEquals(Boolean.FALSE, receiver.connected);
    }
}
