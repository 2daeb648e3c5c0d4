package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import app.tasks.PlayerGestureOverlay;

import y2.h_2;

/**
 * Application.ActivityLifecycleCallbacks, die bei jeder Activity-Erzeugung den Window.Callback
 * mit [WindowCallbackWrapper] umhuellen und dabei den [PlayerGestureOverlay] anlegen.
 */
public final class WindowCallbackInstaller implements Application.ActivityLifecycleCallbacks {
  @Override
  public void onActivityCreated(Activity a, Bundle b) {
    h_2.e(a, "a");
    Y2.d_2.f(a);
    // A new overlay is made for each created activity and bound to that activity only.
    PlayerGestureOverlay gestures = new PlayerGestureOverlay(a);
    // The current callback must be read before setCallback. The wrapper forwards every call to it.
    Window.Callback original = a.getWindow().getCallback();
    a.getWindow().setCallback(new WindowCallbackWrapper(original, gestures));
  }

  @Override public void onActivityDestroyed(Activity a) { h_2.e(a, "a"); }
  @Override public void onActivityPaused(Activity a) { h_2.e(a, "a"); }
  @Override public void onActivityResumed(Activity a) { h_2.e(a, "a"); Y2.d_2.f(a); }
  @Override public void onActivitySaveInstanceState(Activity a, Bundle o) { h_2.e(a, "a"); h_2.e(o, "o"); }
  @Override public void onActivityStarted(Activity a) { h_2.e(a, "a"); }
  @Override public void onActivityStopped(Activity a) { h_2.e(a, "a"); }
}
