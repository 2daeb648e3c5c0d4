/*
 * Stops the given RemoteDiscovery when its dialog is dismissed by any path, including the dismiss
 * that a device row's click performs, so scanning does not outlive the picker.
 */
package de.melsaren.remote;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryDismissListener implements DialogInterface.OnDismissListener {
    public final RemoteDiscovery discovery;

    public DiscoveryDismissListener(RemoteDiscovery remoteDiscovery) {
        this.discovery = remoteDiscovery;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RemoteDiscovery remoteDiscovery = this.discovery;
        Intrinsics.checkNotNullParameter(remoteDiscovery, "$discovery");
        remoteDiscovery.stopDiscovery();
    }
}
