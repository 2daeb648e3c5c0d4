/*
 * Activity lifecycle listener whose only work happens on resume: when the diagnostics switch in
 * AppEnv is on and no job value is stored in the app's private preferences, it hands the resumed
 * activity to AppEnv's diagnostics hook and swallows any error. Every other callback only checks
 * its arguments for null.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.diag.ChronicleLog;
import app.util.AppEnv;

import de.melsaren.MelsaRenApp;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Used only for its application context, to read preferences.
     */
    public final MelsaRenApp app;

    public DiagnosticsLifecycleCallbacks(MelsaRenApp app) {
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
        if (AppEnv.diagEnabled) {
            // Mode 0 is Context.MODE_PRIVATE; the preferences are read again on every resume, so
            // once an rdiag_job value is stored, later resumes skip the hook without a restart.
            SharedPreferences prefs = this.app.getApplicationContext().getSharedPreferences("melsaren_dev", 0);
            if (prefs.getString("rdiag_job", null) == null) {
                try {
                    AppEnv.diagnosticsHook(activity);
                } catch (Throwable th) {
                    // The failure value is discarded, so a throwing hook never breaks the resume
                    // callback.
                    ResultKt.createFailure(th);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Intrinsics.checkNotNullParameter(bundle, "o");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }
}
