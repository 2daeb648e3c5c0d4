/*
 * Finds services of type _melsaren._tcp on the local network through Android's NsdManager.
 * startDiscovery registers an NsdDiscoveryListener. It resolves each found service and removes
 * each lost one from the found map. notifyChanged hands the onChange callback a list of the
 * current devices. stopDiscovery unregisters the listener and clears the map.
 */
package de.melsaren.remote;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Sucht im lokalen Netz per NSD nach Diensten vom Typ _melsaren._tcp. */
public final class RemoteDiscovery {
    /**
     * Null when the system service is not an NsdManager; then starting, stopping and resolving all
     * do nothing.
     */
    private final NsdManager manager;
    /**
     * Non-null while a search is registered, which makes a second startDiscovery call return
     * early.
     */
    private NsdManager.DiscoveryListener listener;
    private Function1 onChange;
    /**
     * Keyed by service name; insertion order is kept, so the callback list follows the order in
     * which devices were added.
     */
    private final LinkedHashMap<String, RemoteDevice> found = new LinkedHashMap<>();

    public static final RemoteAux Companion = new RemoteAux(null);
    private static final String TAG = "RemoteDiscovery";

    public RemoteDiscovery(Context context) {
        Object systemService = context.getApplicationContext().getSystemService("servicediscovery");
        this.manager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
    }

    public static final void notifyChanged(RemoteDiscovery discovery) {
        Function1 function1 = discovery.onChange;
        if (function1 != null) {
            // The values are copied into a list, so the callback gets a snapshot that later map
            // changes do not alter.
            Collection<RemoteDevice> collection = discovery.found.values();
            function1.invoke(CollectionsKt.toList(collection));
        }
    }

    public static final LinkedHashMap getFound(RemoteDiscovery discovery) {
        return discovery.found;
    }

    public static final void resolveService(RemoteDiscovery discovery, NsdServiceInfo info) {
        NsdManager manager = discovery.manager;
        if (manager != null) {
            try {
                // Every resolve gets a new resolve listener tied to this discovery; an exception
                // from the manager is only logged.
                manager.resolveService(info, new ServiceResolveListener(discovery));
            } catch (Exception e) {
                Log.w(TAG, "Auflösen fehlgeschlagen", e);
            }
        }
    }

    public final void setOnChange(Function1 function1) {
        this.onChange = function1;
    }

    public final void startDiscovery() {
        NsdManager manager = this.manager;
        if (manager == null || this.listener != null) {
            return;
        }
        NsdDiscoveryListener discoveryListener = new NsdDiscoveryListener(this);
        this.listener = discoveryListener;
        try {
            // If this call throws, the listener stays set, so further startDiscovery calls return
            // early until stopDiscovery resets it.
            manager.discoverServices("_melsaren._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        } catch (Exception e) {
            Log.w(TAG, "Suche fehlgeschlagen", e);
        }
    }

    public final void stopDiscovery() {
        NsdManager manager = this.manager;
        if (manager == null) {
            return;
        }
        try {
            NsdManager.DiscoveryListener discoveryListener = this.listener;
            if (discoveryListener != null) {
                manager.stopServiceDiscovery(discoveryListener);
            }
        } catch (Exception e) {
            // ignore
        }
        // Listener and map are reset even when unregistering threw; clearing the map does not
        // invoke onChange.
        this.listener = null;
        this.found.clear();
    }
}
