/*
 * Copies the result of NSD service registration into RemoteHub's local service name, which the
 * device picker uses to hide this device. The name is read from the callback because the system
 * may rename the service when names conflict. Unregistering clears the name, and a failed
 * registration or unregistration leaves it unchanged.
 */
package de.melsaren.remote;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    @Override
    public final void onServiceRegistered(NsdServiceInfo s) {
        Intrinsics.checkNotNullParameter(s, "s");
        RemoteHub.setLocalServiceName(s.getServiceName());
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo s) {
        Intrinsics.checkNotNullParameter(s, "s");
        RemoteHub.setLocalServiceName(null);
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo s, int errorCode) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo s, int errorCode) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
