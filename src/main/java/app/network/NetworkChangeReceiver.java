/*
 * Tracks connectivity from broadcasts and tells each registered listener about it: onReceive
 * updates connected from the ConnectivityManager and the intent's no-connectivity extra, then
 * calls notifyListener for every entry in listeners.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * A HashSet, so adding a listener twice keeps one entry and the notification order is
     * unspecified.
     */
    public Set<NetworkStateListener> listeners = new HashSet<>();
    /**
     * Null means not yet known; notifyListener stays silent until a broadcast sets it.
     */
    public Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }
        for (NetworkChangeReceiver.NetworkStateListener stateListener : listeners) {
            notifyListener(stateListener);
        }
    }


    public final void notifyListener(NetworkStateListener onNetworkStateListener) {
        if (connected == null || onNetworkStateListener == null) {
            return;
        }
        if (connected) {
            onNetworkStateListener.onConnected();
        } else {
            onNetworkStateListener.onDisconnected();
        }
    }

    public interface NetworkStateListener {
        void onConnected();
        void onDisconnected();
    }
}
