/*
 * Passes NSD discovery events to a RemoteDiscovery. A found service goes on to be resolved. A lost
 * service is removed from the discovery's map, keyed by service name. Start, stop and failure
 * events are ignored.
 */
package de.melsaren.remote;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/** NSD-Callbacks. Bei Fehler wird still weitergemacht. */
public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    final RemoteDiscovery discovery;

    public NsdDiscoveryListener(RemoteDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo info) {
        // Each found service is resolved separately through the discovery's manager.
        RemoteDiscovery.resolveService(discovery, info);
    }

    @Override
    public final void onServiceLost(NsdServiceInfo info) {
        // The change callback fires only if an entry really was removed, so a loss reported twice
        // notifies once.
        if (RemoteDiscovery.getFound(discovery).remove(info.getServiceName()) != null) {
            RemoteDiscovery.notifyChanged(discovery);
        }
    }

    /**
     * No state changes here; running state is tracked only through RemoteDiscovery's listener
     * field.
     */
    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }
    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }
    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
    }
    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }
}
