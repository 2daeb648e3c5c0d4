/*
 * Persists a device's name, host and port into the private shared-preferences file
 * melsaren_remote_link; apply stores the values at once and writes them to disk in the background.
 */
package de.melsaren.remote;

import android.content.Context;

public final class LinkPrefs {
    private static final String PREFS = "melsaren_remote_link";
    public static final LinkPrefs INSTANCE = new LinkPrefs();

    /**
     * Each call overwrites the three keys from the previous save.
     */
    public static void saveLink(final RemoteDevice remoteDevice, final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
        context.getSharedPreferences("melsaren_remote_link", 0).edit().putString("name", remoteDevice.getName()).putString("host", remoteDevice.getHost()).putInt("port", remoteDevice.getPort()).apply();
    }

    private LinkPrefs() {}
}
