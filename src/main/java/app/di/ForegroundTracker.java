/*
 * Tracks whether any activity is visible by counting started activities, running foreground work
 * on the step from none to one and reset work on the step back to none. On entry it starts an
 * account sync, may show a demo expiry notice, and launches a background sync coroutine in the
 * settings store scope. On exit it resets the updater's prompt state and rearms the expiry
 * notifier.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.melsaren.MelsaRenApp;
import de.melsaren.backend.AccountSync;
import de.melsaren.backend.AppUpdater;
import de.melsaren.backend.DemoExpiryNotifier;
import de.melsaren.ui.LoginActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final MelsaRenApp app;
    /**
     * Started-but-not-stopped activities; read and written only from these callbacks, which
     * Android delivers on the main thread.
     */
    public int startedActivityCount;

    public ForegroundTracker(MelsaRenApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Intrinsics.checkNotNullParameter(bundle, "b");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        // Keeps the old count before incrementing, so only the 0 to 1 step passes the check below;
        // a second activity starting while one is visible sees i = 1 and does nothing.
        int i = this.startedActivityCount;
        this.startedActivityCount = i + 1;
        // First started activity: the app has come to the foreground.
        if (i == 0) {
            MelsaRenApp app = this.app;
            AccountSync accountSync = AccountSync.INSTANCE;
            accountSync.startSync(Migrations.getContainer(app), Migrations.getContainer(app).getSettingsStore(), false, true, true, null, null);
            DemoExpiryNotifier.INSTANCE.getClass();
            // The notice is skipped when the first visible screen is the login screen.
            if (!(activity instanceof LoginActivity)) {
                DemoExpiryNotifier.INSTANCE.showExpiryNotice(activity);
            }
            BuildersKt.launch(Migrations.getContainer(app).getSettingsStore(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ForegroundSyncCoroutineKt.foregroundSyncCoroutine(app, cont));
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        // The guard keeps the count from going negative if a stop arrives without a matching
        // start; the zero check below then still runs.
        if (this.startedActivityCount > 0) {
            this.startedActivityCount--;
        }
        if (this.startedActivityCount == 0) {
            AppUpdater.INSTANCE.getClass();
            AppUpdater.INSTANCE.resetPrompted();
            DemoExpiryNotifier.INSTANCE.getClass();
            DemoExpiryNotifier.INSTANCE.rearm();
        }
    }
}
