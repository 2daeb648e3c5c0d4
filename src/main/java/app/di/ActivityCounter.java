package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.vpn.selfheal.DelayedTask;
import app.vpn.selfheal.VpnSelfHeal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Zaehlt gestartete Activities; beim Uebergang 0->1 ist die App im Vordergrund, beim Uebergang
 * 1->0 im Hintergrund. Im Hintergrund wird [VpnSelfHeal.disconnectTunnel] 30 Minuten nach
 * [VpnSelfHeal.connectedSince] ausgefuehrt (sofort, falls die Zeit bereits abgelaufen ist).
 */
public final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
  public int startedCount;

  @Override
  public void onActivityStarted(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
    // Post-increment: only the start that moves the count from 0 to 1 marks the app as foreground.
    if (this.startedCount++ == 0) {
      VpnSelfHeal.inForeground = true;
    }
  }

  @Override
  public void onActivityStopped(Activity a) {
    Intrinsics.checkNotNullParameter(a, "a");
    // Pre-decrement: only the stop that brings the count back to 0 marks the app as background.
    if (--this.startedCount == 0) {
      VpnSelfHeal.inForeground = false;
      if (VpnSelfHeal.tunnelUp) {
        // 1800000 ms = 30 min. Example: connected 10 min ago gives 1200000 ms remaining.
        long remaining = 1800000L - (System.currentTimeMillis() - VpnSelfHeal.connectedSince);
        if (remaining <= 0L) {
          VpnSelfHeal.disconnectTunnel();
        } else {
          // The extra 1000 ms makes the task run just after the 30-minute mark, not just before
          // it.
          VpnSelfHeal.mainHandler.postDelayed(new DelayedTask(1), remaining + 1000);
        }
      }
    }
  }

  @Override public void onActivityCreated(Activity a, Bundle b) { Intrinsics.checkNotNullParameter(a, "a"); }
  @Override public void onActivityPaused(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
  @Override public void onActivityResumed(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
  @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { Intrinsics.checkNotNullParameter(a, "a"); Intrinsics.checkNotNullParameter(b, "b"); }
  @Override public void onActivityDestroyed(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
}
