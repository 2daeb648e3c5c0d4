/*
 * Wraps an activity's window callback. Every call is forwarded to the original callback, and touch
 * events are also fed to the PlayerGestureOverlay after the original has seen them. On touch-down
 * in landscape, a press that no view consumed, near the left or right screen edge, selects
 * brightness or volume mode and records the starting value. On lift or cancel the mode ends and
 * the overlay's hide task is scheduled. The overlay's fields and its gesture detector hold the
 * state shared between these steps.
 */
package app.di;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import app.tasks.PlayerGestureOverlay;
import kotlin.jvm.internal.Intrinsics;

/**
 * Window.Callback-Interzeptor, der Touch-Events fuer die Helligkeits-/Lautstaerke-Gesten des
 * [PlayerGestureOverlay] auswertet und ansonsten unveraendert an den urspruenglichen Callback
 * delegiert.
 */
public final class WindowCallbackWrapper implements Window.Callback {
  public final Window.Callback delegate;
  public final PlayerGestureOverlay gestures;

  public WindowCallbackWrapper(Window.Callback delegate, PlayerGestureOverlay gestures) {
    this.delegate = delegate;
    this.gestures = gestures;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) { return delegate.dispatchKeyEvent(event); }

  @Override
  public boolean dispatchKeyShortcutEvent(KeyEvent event) { return delegate.dispatchKeyShortcutEvent(event); }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    Intrinsics.checkNotNullParameter(ev, "ev");
    boolean handled = delegate.dispatchTouchEvent(ev);
    PlayerGestureOverlay gestures = this.gestures;
    Activity activity = gestures.activity;
    // Keine Gesten, solange ein Eingabefeld den Fokus hat
    if (!(activity.getCurrentFocus() instanceof EditText)) {
      int actionMasked = ev.getActionMasked();
      // Zone 0 means no edge gesture; it stays 0 for presses in the middle, in portrait, or
      // already handled by a view.
      int zone = 0;
      if (actionMasked == MotionEvent.ACTION_DOWN) {
        // Records whether a view consumed the press and where it started, and clears any mode left
        // from the previous gesture.
        gestures.dragging = handled;
        gestures.dragStart = ev.getX();
        gestures.dragValue = ev.getY();
        gestures.volumeLevel = 0;
        gestures.scrolling = false;
        if (!handled && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          // Example: on a screen 1920 pixels wide, the brightness zone is x up to 288 and the
          // volume zone is x from 1632.
          float width = activity.getResources().getDisplayMetrics().widthPixels;
          // linker Rand: Helligkeit (1), rechter Rand: Lautstaerke (2)
          if (ev.getX() <= 0.15F * width) {
            zone = 1;
          } else if (ev.getX() >= width * 0.85F) {
            zone = 2;
          }
          gestures.volumeLevel = zone;
          if (zone == 2) {
            // The current music-stream volume is stored as the starting point for the volume drag.
            gestures.gestureType = gestures.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          }
          if (gestures.volumeLevel == 1) {
            float screenBrightness = activity.getWindow().getAttributes().screenBrightness;
            // Fensterhelligkeit nicht gesetzt: Systemhelligkeit (0..255) verwenden
            if (!(0.0F <= screenBrightness) || !(screenBrightness <= 1.0F)) {
              int systemBrightness;
              try {
                systemBrightness = Settings.System.getInt(activity.getContentResolver(), "screen_brightness");
              } catch (Throwable e) {
                // If the setting cannot be read, the value 128 is assumed.
                systemBrightness = 128;
              }
              // Example: a system value of 128 gives about 0.502, and 0 gives 0.01 after the
              // floor, so the start value never reaches zero. A window value outside 0 to 1, such
              // as a negative value or NaN, takes this path.
              screenBrightness = Math.max(0.01F, Math.min(systemBrightness / 255.0F, 1.0F));
            }
            gestures.brightness = screenBrightness;
          }
        }
      } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        if (gestures.volumeLevel != 0) {
          View decorView = activity.getWindow().getDecorView();
          Runnable hideIndicator = gestures.hideRunnable;
          // Removing any pending hide first means only the latest lift counts, so the indicator
          // hides 700 ms after the last gesture ends.
          decorView.removeCallbacks(hideIndicator);
          activity.getWindow().getDecorView().postDelayed(hideIndicator, 700L);
        }
        // Reset on every lift or cancel, including those where no zone was active.
        gestures.volumeLevel = 0;
      }
      // The detector receives every event, moves included, whenever no text field has focus.
      gestures.gestureDetector.onTouchEvent(ev);
    }
    return handled;
  }

  @Override
  public boolean dispatchTrackballEvent(MotionEvent event) { return delegate.dispatchTrackballEvent(event); }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent event) { return delegate.dispatchGenericMotionEvent(event); }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) { return delegate.dispatchPopulateAccessibilityEvent(event); }

  @Override
  public View onCreatePanelView(int featureId) { return delegate.onCreatePanelView(featureId); }

  @Override
  public boolean onCreatePanelMenu(int featureId, Menu menu) {
    // The menu and menu-item overrides reject a null argument with an exception before forwarding;
    // every other override forwards unchanged.
    Intrinsics.checkNotNullParameter(menu, "p1");
    return delegate.onCreatePanelMenu(featureId, menu);
  }

  @Override
  public boolean onPreparePanel(int featureId, View view, Menu menu) {
    Intrinsics.checkNotNullParameter(menu, "p2");
    return delegate.onPreparePanel(featureId, view, menu);
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    Intrinsics.checkNotNullParameter(menu, "p1");
    return delegate.onMenuOpened(featureId, menu);
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "p1");
    return delegate.onMenuItemSelected(featureId, item);
  }

  @Override
  public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) { delegate.onWindowAttributesChanged(attrs); }

  @Override
  public void onContentChanged() { delegate.onContentChanged(); }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) { delegate.onWindowFocusChanged(hasFocus); }

  @Override
  public void onAttachedToWindow() { delegate.onAttachedToWindow(); }

  @Override
  public void onDetachedFromWindow() { delegate.onDetachedFromWindow(); }

  @Override
  public void onPanelClosed(int featureId, Menu menu) {
    Intrinsics.checkNotNullParameter(menu, "p1");
    delegate.onPanelClosed(featureId, menu);
  }

  @Override
  public boolean onSearchRequested() { return delegate.onSearchRequested(); }

  @Override
  public boolean onSearchRequested(SearchEvent searchEvent) { return delegate.onSearchRequested(searchEvent); }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) { return delegate.onWindowStartingActionMode(callback); }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) { return delegate.onWindowStartingActionMode(callback, type); }

  @Override
  public void onActionModeStarted(ActionMode mode) { delegate.onActionModeStarted(mode); }

  @Override
  public void onActionModeFinished(ActionMode mode) { delegate.onActionModeFinished(mode); }
}
