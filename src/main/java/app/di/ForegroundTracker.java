package app.di;

import H2.A_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.melsaren.MelsaRenApp;
import de.melsaren.backend.AccountSync;
import de.melsaren.backend.AppUpdater;
import de.melsaren.backend.DemoExpiryNotifier;
import de.melsaren.ui.LoginActivity;

/**
 * Counts started activities so the foreground and background actions run only on the transitions
 * between zero and one.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final MelsaRenApp app;
    public int startedActivityCount;

    public ForegroundTracker(MelsaRenApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        y2.h_2.e(activity, "a");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        y2.h_2.e(activity, "a");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        y2.h_2.e(activity, "a");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        y2.h_2.e(activity, "a");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        y2.h_2.e(activity, "a");
        y2.h_2.e(bundle, "b");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        y2.h_2.e(activity, "a");
        // The previous count is read before the increment, so the branch below runs only for the 0
        // to 1 step.
        int i = this.startedActivityCount;
        this.startedActivityCount = i + 1;
        // First started activity: the app has come to the foreground.
        if (i == 0) {
            MelsaRenApp app = this.app;
            AccountSync accountSync = AccountSync.INSTANCE;
            AccountSync.sync(accountSync, app.getGraph(), app.getGraph().getSettingsStore(), false, null, null, 124);
            DemoExpiryNotifier.INSTANCE.getClass();
            // The expiry notice is skipped when the first activity to come up is the login screen.
            if (!(activity instanceof LoginActivity)) {
                DemoExpiryNotifier.showExpiryNotice(activity);
            }
            A_2.r(app.getGraph().getSettingsStore(), null, null, new ForegroundSyncCoroutine(app, null), 3);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        y2.h_2.e(activity, "a");
        // Clamped so an unmatched stop cannot push the count below zero. If a stop arrives while
        // the count is already zero, the background actions below still run again.
        if (this.startedActivityCount > 0) {
            this.startedActivityCount--;
        }
        if (this.startedActivityCount == 0) {
            AppUpdater.INSTANCE.getClass();
            AppUpdater.onAppBackgrounded();
            DemoExpiryNotifier.INSTANCE.getClass();
            DemoExpiryNotifier.rearm();
        }
    }
}
