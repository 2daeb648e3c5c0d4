package app.tasks;

import android.net.ConnectivityManager;
import android.net.Network;

import de.melsaren.ui.PlayerActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;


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
        Intrinsics.checkNotNullParameter(network, "network");
        // Unregistering a callback that is no longer registered throws; the error goes to ResultKt.createFailure
        // instead of escaping.
        try {
            this.manager.unregisterNetworkCallback(this);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        this.activity.networkCallback = null;
        // UI work is posted with runOnUiThread because this callback does not run on the main
        // thread.
        this.activity.runOnUiThread(new PlayerActionRunnable(this.activity, 0));
    }
}
