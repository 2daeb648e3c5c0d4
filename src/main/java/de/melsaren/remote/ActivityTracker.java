/*
 * Keeps RemoteHub's current-activity slot pointing at whichever activity is in the foreground.
 * Each resume stores a weak reference to the resumed activity, and a pause clears the slot only
 * when the pausing activity is the one stored. The other lifecycle callbacks only reject a null
 * activity. RemoteHub.installTracker registers it on the application.
 */
package de.melsaren.remote;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity a) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
        WeakReference currentActivity = RemoteHub.getCurrentActivity();
        // Compares by identity against the stored referent, which reads as null once collected; if
        // a different activity is already recorded, that entry is kept.
        if ((currentActivity != null ? currentActivity.get() : null) == a) {
            RemoteHub.setCurrentActivity(null);
        }
    }

    @Override
    public final void onActivityResumed(Activity a) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
        WeakReference weakReference = new WeakReference(a);
        RemoteHub remoteHub = RemoteHub.INSTANCE;
        RemoteHub.setCurrentActivity(weakReference);
    }

    @Override
    public final void onActivityCreated(Activity a, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    }

    @Override
    public final void onActivityDestroyed(Activity a) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "b");
    }

    @Override
    public final void onActivityStarted(Activity a) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    }

    @Override
    public final void onActivityStopped(Activity a) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    }
}
