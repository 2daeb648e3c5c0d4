package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import de.melsaren.MelsaRenApp;

/**
 * On every resume, this runs the diagnostics call on the activity, but only while the Y2.l_2.d
 * flag is set.
 */
public final class DiagnosticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MelsaRenApp app;

    public DiagnosticsLifecycleCallbacks(MelsaRenApp app) {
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
        if (Y2.l_2.d) {
            // Mode 0 is MODE_PRIVATE. As long as rdiag_job is unset, the call repeats on each
            // resume.
            SharedPreferences prefs = this.app.getApplicationContext().getSharedPreferences("melsaren_dev", 0);
            if (prefs.getString("rdiag_job", null) == null) {
                try {
                    android.support.v4.media.session.b_2.B(activity);
                } catch (Throwable th) {
                    Y2.d_2.o(th);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        y2.h_2.e(activity, "a");
        y2.h_2.e(bundle, "o");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        y2.h_2.e(activity, "a");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        y2.h_2.e(activity, "a");
    }
}
