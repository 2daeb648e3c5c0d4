/*
 * Lifecycle callbacks that act on each newly created activity. They notify AppEnv, create a
 * gesture overlay, and wrap the window's existing callback so touches reach the overlay while
 * everything else is passed through.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import app.tasks.PlayerGestureOverlay;
import kotlin.jvm.internal.Intrinsics;

/**
 * Application.ActivityLifecycleCallbacks, die bei jeder Activity-Erzeugung den Window.Callback
 * mit [WindowCallbackWrapper] umhuellen und dabei den [PlayerGestureOverlay] anlegen.
 */
public final class WindowCallbackInstaller implements Application.ActivityLifecycleCallbacks {
  @Override
  public void onActivityCreated(Activity a, Bundle b) {
    Intrinsics.checkNotNullParameter(a, "a");
    app.util.AppEnv.onActivityShown(a);
    PlayerGestureOverlay gestures = new PlayerGestureOverlay(a);
    // The current callback is kept and wrapped rather than replaced, so the activity's own event
    // handling continues.
    Window.Callback original = a.getWindow().getCallback();
    a.getWindow().setCallback(new WindowCallbackWrapper(original, gestures));
  }

  @Override public void onActivityDestroyed(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
  @Override public void onActivityPaused(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
  /**
   * AppEnv is notified again on every resume, not only on creation.
   */
  @Override public void onActivityResumed(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); app.util.AppEnv.onActivityShown(a); }
  @Override public void onActivitySaveInstanceState(Activity a, Bundle o) { Intrinsics.checkNotNullParameter(a, "a"); Intrinsics.checkNotNullParameter(o, "o"); }
  @Override public void onActivityStarted(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
  @Override public void onActivityStopped(Activity a) { Intrinsics.checkNotNullParameter(a, "a"); }
}
