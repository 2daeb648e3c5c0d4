package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.media3.exoplayer.video.E_2;

import de.melsaren.MelsaRenApp;
import de.melsaren.remote.RemoteServerService;

/**
 * Keeps the remote server running while any activity exists and schedules its stop once the last
 * one is destroyed.
 */
public final class IdleServerStopCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MelsaRenApp app;
    public final y2.m_2 state;
    public final Runnable stopRunnable;
    public final y2.n_2 counter;
    public final Handler handler;

    public IdleServerStopCallbacks(Handler handler, E_2 runnable, y2.n_2 activityCounter, y2.m_2 flag, MelsaRenApp melsaRenApp) {
        this.handler = handler;
        this.stopRunnable = runnable;
        this.counter = activityCounter;
        this.state = flag;
        this.app = melsaRenApp;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        y2.h_2.e(activity, "a");
        // Cancels a stop that is still pending, so an activity recreated within the delay keeps
        // the server alive.
        this.handler.removeCallbacks(this.stopRunnable);
        this.counter.m++;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        y2.h_2.e(activity, "a");
        y2.n_2 activityCounter = this.counter;
        // The count is clamped at zero so an unmatched destroy cannot make it negative.
        int i = activityCounter.m - 1;
        if (i < 0) {
            i = 0;
        }
        activityCounter.m = i;
        if (i == 0) {
            // The stop waits 3000 ms. Any create or start within that window removes it.
            this.handler.postDelayed(this.stopRunnable, 3000L);
        }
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
        y2.h_2.e(bundle, "o");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        y2.h_2.e(activity, "a");
        this.handler.removeCallbacks(this.stopRunnable);
        y2.m_2 flag = this.state;
        // The service is started only while the flag is false, and this class never clears the
        // flag.
        if (!flag.m) {
            MelsaRenApp ctx = this.app;
            try {
                RemoteServerService.Companion.getClass();
                y2.h_2.e(ctx, "ctx");
                m2.c_2.i(ctx, new Intent(ctx, RemoteServerService.class));
            } catch (Throwable th) {
                Y2.d_2.o(th);
            }
            // The flag is set even when the start throws, so a failed start is not retried on
            // later starts.
            flag.m = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        y2.h_2.e(activity, "a");
    }
}
