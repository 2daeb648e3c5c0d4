/*
 * Ties a remote server service to the app's activities: an activity start launches
 * RemoteServerService as a foreground service while the flag is clear, and once every created
 * activity is destroyed it schedules the supplied runnable after a delay. The count and flag live
 * in Ref boxes passed in, so the code that built this object sees the same values. Any new create
 * or start cancels a pending run.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.video.E_2;

import de.melsaren.MelsaRenApp;
import de.melsaren.remote.RemoteServerService;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class IdleServerStopCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MelsaRenApp app;
    /**
     * Set once a service start has been tried; nothing in this class clears it, so later starts
     * skip the launch.
     */
    public final Ref.BooleanRef state;
    public final Runnable stopRunnable;
    /**
     * Activities created but not yet destroyed, clamped at zero.
     */
    public final Ref.IntRef counter;
    public final Handler handler;

    public IdleServerStopCallbacks(Handler handler, E_2 runnable, Ref.IntRef activityCounter, Ref.BooleanRef flag, MelsaRenApp melsaRenApp) {
        this.handler = handler;
        this.stopRunnable = runnable;
        this.counter = activityCounter;
        this.state = flag;
        this.app = melsaRenApp;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.handler.removeCallbacks(this.stopRunnable);
        this.counter.element++;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Ref.IntRef activityCounter = this.counter;
        int i = activityCounter.element - 1;
        if (i < 0) {
            i = 0;
        }
        activityCounter.element = i;
        if (i == 0) {
            // Three seconds of grace: on a rotation the old activity is destroyed, taking the
            // count from 1 to 0 and posting this, then the new one is created and
            // onActivityCreated removes the post.
            this.handler.postDelayed(this.stopRunnable, 3000L);
        }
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
        Intrinsics.checkNotNullParameter(bundle, "o");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.handler.removeCallbacks(this.stopRunnable);
        Ref.BooleanRef flag = this.state;
        if (!flag.element) {
            MelsaRenApp ctx = this.app;
            try {
                RemoteServerService.Companion.getClass();
                Intrinsics.checkNotNullParameter(ctx, "ctx");
                ContextCompat.startForegroundService(ctx, new Intent(ctx, RemoteServerService.class));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            // The flag is set even when starting the service threw, so a failed start is not
            // retried here.
            flag.element = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }
}
