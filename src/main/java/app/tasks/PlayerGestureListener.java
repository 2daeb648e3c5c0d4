package app.tasks;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import de.melsaren.R;

import a.a_2;
import y2.Intrinsics;

/**
 * Turns gestures on the player overlay into D-pad and menu key events, and vertical drags into
 * volume or brightness changes.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerGestureOverlay controller;

    public PlayerGestureListener(PlayerGestureOverlay playerGestureOverlay) {
        this.controller = playerGestureOverlay;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.e(e, "e");
        // Returning true on down is what lets GestureDetector deliver the later fling, scroll and
        // long-press callbacks.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        Intrinsics.e(motionEvent2, "e2");
        PlayerGestureOverlay playerGestureOverlay = this.controller;
        // A fling that ends a volume or brightness scroll must not also move focus.
        if (playerGestureOverlay.scrolling) {
            return true;
        }
        float x = motionEvent2.getX() - (motionEvent != null ? motionEvent.getX() : motionEvent2.getX());
        float y = motionEvent2.getY() - (motionEvent != null ? motionEvent.getY() : motionEvent2.getY());
        // A swipe counts once either axis reaches minTouchPx. With no first event, both deltas are
        // 0.
        if (Math.abs(x) >= playerGestureOverlay.minTouchPx || Math.abs(y) >= playerGestureOverlay.minTouchPx) {
            // Ties between the axes go to the vertical branch.
            if (Math.abs(x) > Math.abs(y)) {
                // A rightward swipe sends DPAD_LEFT (21) and a leftward one DPAD_RIGHT (22). While
                // dragging, rightward still sends if dragStart is at most maxTouchPx.
                if (x > 0.0f) {
                    if (playerGestureOverlay.dragStart <= playerGestureOverlay.maxTouchPx || !playerGestureOverlay.dragging) {
                        PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 21, false);
                    }
                } else if (!playerGestureOverlay.dragging) {
                    PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 22, false);
                }
            } else if (y < 0.0f) {
                // On a 2000 px tall screen the swipe must start at y ≥ 1700 to count as a menu
                // swipe.
                float f = playerGestureOverlay.activity.getResources().getDisplayMetrics().heightPixels;
                // Swipe up starting near the bottom edge opens the menu
                if (playerGestureOverlay.dragValue >= f * 0.85f) {
                    Activity activity = playerGestureOverlay.activity;
                    // Only an ActionMarker activity gets MENU (82); others get no key at all, not
                    // even DPAD_UP.
                    if (activity instanceof ActionMarker) {
                        PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 82, false);
                    }
                } else if (!playerGestureOverlay.dragging) {
                    PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 19, false);
                }
            } else if (!playerGestureOverlay.dragging) {
                PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 20, false);
            }
            // True once the threshold is met, even if no key was sent.
            return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        Intrinsics.e(e, "e");
        PlayerGestureOverlay playerGestureOverlay = this.controller;
        if (playerGestureOverlay.dragging) {
            return;
        }
        // Long press sends DPAD_CENTER (23) with the flag set, only when not dragging and
        // volumeLevel is 0.
        if (playerGestureOverlay.volumeLevel == 0) {
            PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 23, true);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.e(motionEvent2, "e2");
        PlayerGestureOverlay playerGestureOverlay = this.controller;
        // volumeLevel 0 turns the scroll gestures off entirely.
        if (playerGestureOverlay.volumeLevel == 0) {
            return false;
        }
        float y = (motionEvent != null ? motionEvent.getY() : playerGestureOverlay.dragValue) - motionEvent2.getY();
        float abs = Math.abs(motionEvent2.getX() - (motionEvent != null ? motionEvent.getX() : playerGestureOverlay.dragStart));
        // The drag must be mostly vertical and at least half of minTouchPx tall.
        if (Math.abs(y) < abs || Math.abs(y) < playerGestureOverlay.minTouchPx / 2.0f) {
            return false;
        }
        playerGestureOverlay.scrolling = true;
        Activity activity = playerGestureOverlay.activity;
        // Vertical drag over 70% of the screen height covers the full range
        float f3 = y / (activity.getResources().getDisplayMetrics().heightPixels * 0.7f);
        if (playerGestureOverlay.volumeLevel == 2) {
            // gestureType is the base level. With maxVolume 15, base 5 and a 700 px upward drag on
            // a 2000 px screen, f3 is 0.5 and the level is round(12.5) = 13.
            float f4 = playerGestureOverlay.gestureType + (playerGestureOverlay.maxVolume * f3);
            if (Float.isNaN(f4)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int round = (int) Math.round(f4);
            int p = a_2.p(round, 0, playerGestureOverlay.maxVolume);
            playerGestureOverlay.audioManager.setStreamVolume(3, p, 0);
            String string = activity.getString(R.string.player_status_volume);
            Intrinsics.d(string, "getString(...)");
            // Integer percent: 13 * 100 / 15 shows 86.
            playerGestureOverlay.showStatus(string, (int) ((p * 100) / playerGestureOverlay.maxVolume));
        } else {
            float f5 = playerGestureOverlay.brightness;
            // Clamped so the window brightness stays between 0.01 and 1.0; 0.3 plus 0.5 gives 0.8,
            // shown as 80.
            float o = a_2.o(f5 + f3, 0.01f, 1.0f);
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = o;
            activity.getWindow().setAttributes(attributes);
            String string2 = activity.getString(R.string.player_status_brightness);
            Intrinsics.d(string2, "getString(...)");
            float f6 = 100;
            float f7 = o * f6;
            if (Float.isNaN(f7)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            playerGestureOverlay.showStatus(string2, (int) Math.round(f7));
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.e(e, "e");
        PlayerGestureOverlay playerGestureOverlay = this.controller;
        if (playerGestureOverlay.dragging) {
            return true;
        }
        PlayerGestureOverlay.sendKeyEvent(playerGestureOverlay, 23, false);
        return true;
    }
}
