/*
 * Foreground service that hosts the RemoteServer. Each start command makes sure the notification
 * channel exists and posts the foreground notification. Only while no server is running does it
 * also take the Wi-Fi and multicast locks, set RemoteHub's device name, launch the token logging
 * job on the IO dispatcher and start a new server. onDestroy stops the server and releases both
 * locks, each step wrapped on its own so that one failure does not block the others.
 */
package de.melsaren.remote;

import de.melsaren.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.MulticastLock;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import app.tasks.AppLocale;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteServerService extends Service {
    /**
     * Notification channel id; the channel is created once on Android 8 and later and reused on
     * every start.
     */
    private static final String CHANNEL = "melsaren_remote_server";
    public static final RemoteDefaults Companion = new RemoteDefaults(null);
    private static final int NOTIF_ID = 4711;
    /**
     * Set only after start() returns without throwing, so a failed start leaves it null and the
     * next start command tries again.
     */
    private RemoteServer server;
    private WifiLock wifiLock;
    private MulticastLock multicastLock;

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(AppLocale.applyLanguage(newBase));
    }

    @Override
    public final void onDestroy() {
        try {
            RemoteServer server = this.server;
            if (server != null) {
                server.stop();
            }
        } catch (Throwable e) {
            // createFailure only wraps the throwable and its result is dropped, so the exception
            // is swallowed and cleanup goes on.
            ResultKt.createFailure(e);
        }
        this.server = null;
        try {
            MulticastLock lock = this.multicastLock;
            if (lock != null && lock.isHeld()) {
                MulticastLock it = this.multicastLock;
                if (it != null) {
                    it.release();
                }
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        try {
            WifiLock lock = this.wifiLock;
            if (lock != null && lock.isHeld()) {
                WifiLock it = this.wifiLock;
                if (it != null) {
                    it.release();
                }
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        this.multicastLock = null;
        this.wifiLock = null;
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = getSystemService(NotificationManager.class);
            NotificationManager nm = (NotificationManager) systemService;
            // Creating the channel only when it is missing keeps repeated start commands from
            // registering it again.
            if (nm.getNotificationChannel(CHANNEL) == null) {
                NotificationChannel ch = new NotificationChannel(CHANNEL, getString(R.string.remote_server_channel), NotificationManager.IMPORTANCE_LOW);
                nm.createNotificationChannel(ch);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(getString(R.string.remote_server_title)).setContentText(getString(R.string.remote_server_text)).setOngoing(true).setOnlyAlertOnce(true).setPriority(-1);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // startForeground runs on every start command, even when the server already runs, so the
        // service stays in the foreground.
        startForeground(NOTIF_ID, notification);
        if (this.server == null) {
            Object systemService2 = getApplicationContext().getSystemService("wifi");
            WifiManager wm = systemService2 instanceof WifiManager ? (WifiManager) systemService2 : null;
            if (wm != null) {
                // Keep Wi-Fi and multicast (service discovery) alive while the server runs.
                try {
                    // An existing lock is reused; with reference counting off, the single release
                    // in onDestroy undoes any number of acquires.
                    WifiLock lock = this.wifiLock != null ? this.wifiLock : wm.createWifiLock(3, "melsaren:remote");
                    lock.setReferenceCounted(false);
                    lock.acquire();
                    this.wifiLock = lock;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                try {
                    MulticastLock lock = this.multicastLock != null ? this.multicastLock : wm.createMulticastLock("melsaren:remote");
                    lock.setReferenceCounted(false);
                    lock.acquire();
                    this.multicastLock = lock;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
            RemoteHub.setDeviceName(Build.MODEL != null ? Build.MODEL : "MelsaRen");
            // The job runs in its own IO scope, which is not tied to this service, so onDestroy
            // does not cancel it.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> LogServiceTokenJobKt.logServiceTokenJob(this, cont));
            RemoteServer s = new RemoteServer(getApplicationContext());
            try {
                s.start();
                this.server = s;
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        return 1;
    }
}
