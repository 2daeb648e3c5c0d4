/*
 * Records each resolved network service as a RemoteDevice in its RemoteDiscovery, then calls
 * notifyChanged.
 */
package de.melsaren.remote;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

public final class ServiceResolveListener implements NsdManager.ResolveListener {
    final RemoteDiscovery discovery;

    public ServiceResolveListener(final RemoteDiscovery discovery) {
        this.discovery = discovery;
    }

    /**
     * Failures are ignored, so that service is not added.
     */
    @Override
    public final void onResolveFailed(final NsdServiceInfo i, final int errorCode) {
    }

    @Override
    public final void onServiceResolved(final NsdServiceInfo i) {
        final InetAddress host = i.getHost();
        final String hostAddress = host == null ? null : host.getHostAddress();
        if (hostAddress == null) {
            return;
        }
        // Keyed by service name, so resolving the same name again replaces the earlier host and
        // port.
        RemoteDiscovery.getFound(this.discovery).put(i.getServiceName(), new RemoteDevice(i.getServiceName(), hostAddress, i.getPort()));
        RemoteDiscovery.notifyChanged(this.discovery);
    }
}
