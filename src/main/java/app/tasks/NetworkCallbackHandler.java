package app.tasks;

import android.net.ConnectivityManager;
import android.net.Network;

import de.melsaren.ui.PlayerActivity;

import Y2.d_2;
import y2.h_2;


/**
 * Works as a one-shot callback: on the first available network it unregisters itself and clears
 * activity.networkCallback.
 */
public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {

    public final PlayerActivity activity;

    public final ConnectivityManager manager;

    public NetworkCallbackHandler(PlayerActivity playerActivity, ConnectivityManager connectivityManager) {
        this.activity = playerActivity;
        this.manager = connectivityManager;
    }

    @Override
    public final void onAvailable(Network network) {
        h_2.e(network, "network");
        // Unregistering a callback that is no longer registered throws; the error goes to d_2.o
        // instead of escaping.
        try {
            this.manager.unregisterNetworkCallback(this);
        } catch (Throwable th) {
            d_2.o(th);
        }
        this.activity.networkCallback = null;
        // UI work is posted with runOnUiThread because this callback does not run on the main
        // thread.
        this.activity.runOnUiThread(new PlayerActionRunnable(this.activity, 0));
    }
}
