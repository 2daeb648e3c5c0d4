/*
 * One touch listener class serves three screens, chosen by action code. Code 0 scrubs the
 * timeshift buffer on a PlayerActivity, code 1 dismisses a PopoverMenu on touch-down, and every
 * other code drives the touch gestures of a StreamPlayerActivity. The stream gestures form a state
 * machine kept in the activity's fields. A down records the start point and may enter edge mode 3
 * for brightness or volume. A move past touchSlop picks mode 1 (vertical) or mode 2 (horizontal
 * seek). A release or cancel acts on the mode reached, then resets it to 0. Runnables on the
 * activity's mainHandler delay the single-tap action and hide the seek hints and overlays.
 */
package app.tasks;

import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import kotlin.ranges.RangesKt;
import app.timeshift.TimeshiftRecorder;
import de.melsaren.R;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;

public final class PlayerTouchListener implements View.OnTouchListener {

    /**
     * The PlayerActivity, PopoverMenu or StreamPlayerActivity matching the action code; a
     * mismatched object throws ClassCastException at the first cast.
     */
    public final Object target;
    public final int action;

    public PlayerTouchListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Stays false only when timeshift is inactive under code 0, or when the equalizer listener
        // is set under the default code. In those cases the event is passed on.
        boolean z = false;
        int defaultIndex;
        int side;
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((PlayerActivity) obj, "this$0");
                if (((PlayerActivity) obj).timeshiftActive) {
                    int actionMasked = motionEvent.getActionMasked();
                    // Action values are MotionEvent's: 0 is ACTION_DOWN, 1 ACTION_UP, 2
                    // ACTION_MOVE and 3 ACTION_CANCEL. Only down and move scrub the buffer.
                    if (actionMasked == 0 || actionMasked == 2) {
                        TimeshiftRecorder timeshiftRecorder = ((PlayerActivity) obj).timeshiftRecorder;
                        if (timeshiftRecorder != null) {
                            long duration = timeshiftRecorder.getBufferedDuration();
                            float x = motionEvent.getX();
                            // A width below 1 is treated as 1 to avoid dividing by zero. The
                            // stored value is 0 at the right edge and the full buffered duration
                            // at the left. Example: width 1000, x 250 and 60000 ms buffered give
                            // fraction 0.75, so lastChannelChangeTime becomes 45000. syncTimeshift
                            // and updateProgress then apply and show it.
                            int width = view.getWidth();
                            // Right edge is live, left edge is the oldest buffered position
                            float fraction = 1.0f - RangesKt.coerceIn(x / (width < 1 ? 1 : width), 0.0f, 1.0f);
                            ((PlayerActivity) obj).lastChannelChangeTime = RangesKt.coerceIn((long) (fraction * duration), 0L, duration);
                            ((PlayerActivity) obj).syncTimeshift();
                            ((PlayerActivity) obj).updateProgress();
                        }
                    }
                    // While timeshift is active, every event is consumed, including up and cancel.
                    z = true;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter((PopoverMenu) obj, "this$0");
                if (motionEvent.getActionMasked() == 0) {
                    ((PopoverMenu) obj).hide();
                }
                // All events are consumed, not only the down that hides the menu.
                z = true;
                break;
            default:
                defaultIndex = StreamPlayerActivity.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter((StreamPlayerActivity) obj, "this$0");
                // Unlike the other branches, this one checks the event for null and throws
                // NullPointerException if it is missing.
                Intrinsics.checkNotNull(motionEvent);
                EqualizerPresenter equalizerPresenter = ((StreamPlayerActivity) obj).eqController;
                if (equalizerPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eqController");
                    throw null;
                }
                // While the equalizer has a listener attached, gestures are disabled and the event
                // is left unconsumed.
                if (equalizerPresenter.listener != null) {
                    break;
                }
                int actionMasked = motionEvent.getActionMasked();
                StreamPlayerTask streamPlayerTask = ((StreamPlayerActivity) obj).overlayRunnable;
                Handler handler = ((StreamPlayerActivity) obj).mainHandler;
                Lazy lazyValue = ((StreamPlayerActivity) obj).audioManager;
                // singleTapAction is the delayed single-tap handler; overlayRunnable is
                // rescheduled when an edge gesture ends.
                StreamPlayerTask streamPlayerTask2 = ((StreamPlayerActivity) obj).singleTapAction;
                if (actionMasked != 0) {
                    if (actionMasked == 2) {
                        float deltaX = motionEvent.getX() - ((StreamPlayerActivity) obj).touchStartX;
                        float deltaY = motionEvent.getY() - ((StreamPlayerActivity) obj).touchStartY;
                        int mode = ((StreamPlayerActivity) obj).gestureMode;
                        // Edge mode was fixed at touch-down, so it skips the horizontal or
                        // vertical decision made for mode 0.
                        if (mode == 3) {
                            // Vertical drag at the screen edge: brightness (left) or volume (right)
                            if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) >= ((StreamPlayerActivity) obj).touchSlop) {
                                float height = RangesKt.coerceAtLeast(((StreamPlayerActivity) obj).getResources().getDisplayMetrics().heightPixels, 1.0F);
                                // Positive when the finger moves up. Example: a height of 1080
                                // gives a 756 px range, and an upward drag of 378 px gives 0.5.
                                float change = (((StreamPlayerActivity) obj).touchStartY - motionEvent.getY()) / (height * 0.7F);
                                if (((StreamPlayerActivity) obj).gestureSide == 2) {
                                    float startVolume = ((StreamPlayerActivity) obj).startVolume;
                                    Lazy maxVolume = ((StreamPlayerActivity) obj).maxVolume;
                                    // The int cast truncates rather than rounds. With start volume
                                    // 4, maxVolume 15 and change 0.5, the value 11.5 is set as 11
                                    // and shown as 11*100/15 = 73 percent.
                                    int volume = RangesKt.coerceIn((int) (change * ((Number) maxVolume.getValue()).intValue() + startVolume),
                                            0, ((Number) maxVolume.getValue()).intValue());
                                    ((AudioManager) lazyValue.getValue()).setStreamVolume(3, volume, 0);
                                    String string = ((StreamPlayerActivity) obj).getString(R.string.player_status_volume);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    ((StreamPlayerActivity) obj).showStatus(string, volume * 100 / ((Number) maxVolume.getValue()).intValue());
                                } else {
                                    // Clamped to at least 0.01 so window brightness never reaches
                                    // zero. The displayed percentage is truncated as well, so
                                    // 0.499 shows 49.
                                    float brightness = RangesKt.coerceIn(((StreamPlayerActivity) obj).startBrightness + change, 0.01F, 1.0F);
                                    WindowManager.LayoutParams attributes = ((StreamPlayerActivity) obj).getWindow().getAttributes();
                                    attributes.screenBrightness = brightness;
                                    ((StreamPlayerActivity) obj).getWindow().setAttributes(attributes);
                                    String string = ((StreamPlayerActivity) obj).getString(R.string.player_status_brightness);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    ((StreamPlayerActivity) obj).showStatus(string, (int) (brightness * 100));
                                }
                            }
                        } else {
                            // Only an undecided gesture is classified, and only once it has moved
                            // touchSlop or more along either axis. The dominant axis wins, and the
                            // choice holds until release.
                            if (mode == 0 && !(Math.abs(deltaX) < ((StreamPlayerActivity) obj).touchSlop
                                    && Math.abs(deltaY) < ((StreamPlayerActivity) obj).touchSlop)) {
                                int newMode;
                                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                                    // Mode 1 has no move handler and no release action. A vertical
                                    // drag away from the edges therefore only stops its release
                                    // from counting as a tap.
                                    newMode = 1;
                                } else {
                                    // Every later move computes the target from this origin, not
                                    // from the previous target, so offsets do not accumulate.
                                    // Without a player the origin is 0.
                                    ExoPlayer player = ((StreamPlayerActivity) obj).player;
                                    long position;
                                    if (player != null) {
                                        position = player.getCurrentPosition();
                                    } else {
                                        position = 0L;
                                    }
                                    ((StreamPlayerActivity) obj).seekOrigin = position;
                                    ((StreamPlayerActivity) obj).seekTarget = position;
                                    newMode = 2;
                                }
                                ((StreamPlayerActivity) obj).gestureMode = newMode;
                            }
                            if (((StreamPlayerActivity) obj).gestureMode == 2) {
                                // Horizontal drag seeks; a full player width spans half the duration
                                ExoPlayer player = ((StreamPlayerActivity) obj).player;
                                if (player != null) {
                                    long duration = player.getDuration();
                                    // A duration of zero or less, such as an unknown length, skips
                                    // the seek.
                                    if (duration > 0L) {
                                        View playerView = ((StreamPlayerActivity) obj).playerView;
                                        if (playerView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                            throw null;
                                        }
                                        // Example: width 1920 and deltaX 960 move by 960*0.5/1920
                                        // = 0.25 of a 600000 ms duration. That is 150000 ms from
                                        // the origin, clamped to 0..duration.
                                        float width = playerView.getWidth();
                                        ((StreamPlayerActivity) obj).seekTarget = RangesKt.coerceIn(((StreamPlayerActivity) obj).seekOrigin
                                                + (long) (deltaX * 0.5F / width * duration), 0L, duration);
                                        // CLOSEST_SYNC lets the player jump to a nearby sync frame
                                        // during the drag. The release switches to EXACT for the
                                        // final position.
                                        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
                                        player.seekTo(((StreamPlayerActivity) obj).seekTarget);
                                        PlayerView playerView2 = ((StreamPlayerActivity) obj).playerView;
                                        if (playerView2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                            throw null;
                                        }
                                        // When the controller is fully shown, the target goes onto
                                        // its time bar and the separate preview is hidden.
                                        // Otherwise showSeekPreview draws it.
                                        if (playerView2.isControllerFullyVisible()) {
                                            View seekPreviewView = ((StreamPlayerActivity) obj).seekIndicator;
                                            if (seekPreviewView != null) {
                                                seekPreviewView.setVisibility(View.GONE);
                                            }
                                            View timeBarView = ((StreamPlayerActivity) obj).getTimeBarView();
                                            DefaultTimeBar bar = null;
                                            if (timeBarView instanceof DefaultTimeBar) {
                                                bar = (DefaultTimeBar) timeBarView;
                                            }
                                            if (bar != null) {
                                                bar.setPosition(((StreamPlayerActivity) obj).seekTarget);
                                            }
                                        } else {
                                            ((StreamPlayerActivity) obj).showSeekPreview(((StreamPlayerActivity) obj).seekTarget, duration);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (actionMasked == 1 || actionMasked == 3) {
                        int i2 = ((StreamPlayerActivity) obj).gestureMode;
                        // Only a gesture that never passed touchSlop is treated as a tap. A cancel
                        // is handled the same way as a release, so it can also count as a tap.
                        if (i2 == 0) {
                            // Double tap on a side seeks by ten seconds per extra tap
                            float x2 = motionEvent.getX();
                            long currentTimeMillis = System.currentTimeMillis();
                            View view1 = ((StreamPlayerActivity) obj).playerView;
                            if (view1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            if (x2 > view1.getWidth() / 2.0f) {
                                side = 1;
                            } else {
                                side = -1;
                            }
                            // A tap joins a multi-tap only if it lands within 380 ms of the
                            // previous tap and on the same half of the player; otherwise the count
                            // restarts at 1.
                            if (currentTimeMillis - ((StreamPlayerActivity) obj).lastTapTime < 380 && side == ((StreamPlayerActivity) obj).lastTapSide) {
                                i = ((StreamPlayerActivity) obj).tapCount;
                                ((StreamPlayerActivity) obj).tapCount = i + 1;
                            } else {
                                ((StreamPlayerActivity) obj).tapCount = 1;
                            }
                            ((StreamPlayerActivity) obj).lastTapTime = currentTimeMillis;
                            ((StreamPlayerActivity) obj).lastTapSide = side;
                            // Cancelling the pending single-tap action means a second tap inside
                            // the window replaces it with a seek.
                            handler.removeCallbacks(streamPlayerTask2);
                            int i3 = ((StreamPlayerActivity) obj).tapCount;
                            TextView textView = null;
                            View view2 = null;
                            View view3 = null;
                            // Each tap from the second onwards seeks another 10000 ms in the tap's
                            // direction. The label shows the running total, so the third tap gives
                            // (3-1)*10 = 20.
                            if (i3 >= 2) {
                                ((StreamPlayerActivity) obj).seekBy(((long) side) * 10000);
                                int i4 = (((StreamPlayerActivity) obj).tapCount - 1) * 10;
                                if (side > 0) {
                                    view2 = ((StreamPlayerActivity) obj).gestureRightPanel;
                                } else {
                                    view2 = ((StreamPlayerActivity) obj).gestureLeftPanel;
                                }
                                if (side > 0) {
                                    view3 = ((StreamPlayerActivity) obj).gestureLeftPanel;
                                } else {
                                    view3 = ((StreamPlayerActivity) obj).gestureRightPanel;
                                }
                                if (side > 0) {
                                    textView = ((StreamPlayerActivity) obj).gestureRightText;
                                } else {
                                    textView = ((StreamPlayerActivity) obj).gestureLeftText;
                                }
                                if (view3 != null) {
                                    view3.setVisibility(View.GONE);
                                }
                                if (textView != null) {

                                    String label = ((StreamPlayerActivity) obj).getString(R.string.player_seek_step_format, Integer.valueOf(i4));
                                    textView.setText(label);
                                }
                                if (view2 != null) {

                                    int playerWidth;
                                    if (side > 0) {

                                        View playerView = ((StreamPlayerActivity) obj).playerView;
                                        if (playerView != null) {

                                            playerWidth = playerView.getWidth();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                            throw null;
                                        }
                                    } else {

                                        View overlayView = ((StreamPlayerActivity) obj).playerView;
                                        if (overlayView != null) {
                                            playerWidth = -overlayView.getWidth();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                            throw null;
                                        }
                                    }
                                    // The panel is shifted a quarter of the player width toward
                                    // its own side: positive on the right, negative on the left.
                                    view2.setTranslationX((float) playerWidth / 4.0f);
                                }
                                if (view2 != null) {
                                    view2.setVisibility(View.VISIBLE);
                                }
                                StreamPlayerTask hideSeekHintRunnable = ((StreamPlayerActivity) obj).hideSeekHintRunnable;
                                // Removing before reposting restarts the 650 ms hide delay on
                                // every tap, so the hint stays up while taps continue.
                                handler.removeCallbacks(hideSeekHintRunnable);
                                handler.postDelayed(hideSeekHintRunnable, 650L);
                            } else {
                                // A first tap only schedules the single-tap action after 380 ms,
                                // the same window in which a second tap cancels it.
                                handler.postDelayed(streamPlayerTask2, 380L);
                            }
                        } else if (i2 == 2) {
                            ExoPlayer player = ((StreamPlayerActivity) obj).player;

                            if (player != null) {
                                // The exact seek replaces the approximate sync-frame seeks made
                                // during the drag. seekPreviewRunnable then runs 700 ms after
                                // release.
                                player.setSeekParameters(SeekParameters.EXACT);
                                player.seekTo(((StreamPlayerActivity) obj).seekTarget);
                            }
                            StreamPlayerTask seekPreviewRunnable = ((StreamPlayerActivity) obj).seekPreviewRunnable;
                            handler.removeCallbacks(seekPreviewRunnable);
                            handler.postDelayed(seekPreviewRunnable, 700L);
                        } else if (i2 == 3) {
                            // After an edge adjustment, the overlay runnable is rescheduled to run
                            // 700 ms after release.
                            handler.removeCallbacks(streamPlayerTask);
                            handler.postDelayed(streamPlayerTask, 700L);
                        }
                        StreamPlayerActivity streamPlayerActivity = (StreamPlayerActivity) obj;
                        // Reset after every release or cancel, whichever mode was active.
                        streamPlayerActivity.gestureMode = 0;
                        streamPlayerActivity.gestureSide = 0;
                    }
                } else {
                    ((StreamPlayerActivity) obj).touchStartX = motionEvent.getX();
                    ((StreamPlayerActivity) obj).touchStartY = motionEvent.getY();
                    ((StreamPlayerActivity) obj).gestureMode = 0;
                    ((StreamPlayerActivity) obj).gestureSide = 0;
                    // A new down cancels any single-tap action still pending from the previous
                    // tap.
                    handler.removeCallbacks(streamPlayerTask2);
                    View view4 = ((StreamPlayerActivity) obj).playerView;
                    if (view4 != null) {
                        float width2 = view4.getWidth();
                        // Edge gestures are recognised only when the configuration orientation is
                        // ORIENTATION_LANDSCAPE (2). In any other orientation the down is recorded
                        // and consumed.
                        if (((StreamPlayerActivity) obj).getResources().getConfiguration().orientation != 2) {
                            z = true;
                            break;
                        }
                        // In landscape, touches on the outer 15% of either side start a brightness or volume gesture
                        if (motionEvent.getX() <= 0.15f * width2 || motionEvent.getX() >= width2 * 0.85f) {
                            // Example: on a 2000 px wide player, x up to 300 is the left edge
                            // (side 1, brightness) and x from 1700 is the right edge (side 2,
                            // volume).
                            if (motionEvent.getX() <= 0.15f * width2) {
                                side = 1;
                            } else {
                                side = 2;
                            }

                            ((StreamPlayerActivity) obj).gestureSide = side;
                            // Stream 3 is AudioManager.STREAM_MUSIC. Its current level becomes the
                            // base that the drag offset is added to.
                            if (side == 2) {
                                ((StreamPlayerActivity) obj).startVolume = ((AudioManager) lazyValue.getValue()).getStreamVolume(3);
                            } else {
                                float screenBrightness = ((StreamPlayerActivity) obj).getWindow().getAttributes().screenBrightness;
                                // The range test also rejects NaN and any negative override value,
                                // which then fall through to the system setting.
                                if (!(0.0F <= screenBrightness) || !(screenBrightness <= 1.0F)) {
                                    // No window brightness set: start from the system setting
                                    Object brightnessSetting;
                                    try {
                                        brightnessSetting = Settings.System.getInt(((StreamPlayerActivity) obj).getContentResolver(),
                                                "screen_brightness");
                                    } catch (Throwable e) {
                                        brightnessSetting = ResultKt.createFailure(e);
                                    }
                                    Integer fallback = 128;
                                    // The system setting is read on a 0..255 scale. If the read
                                    // fails, 128 is used, giving about 0.502, and the result is
                                    // clamped to 0.01..1.
                                    screenBrightness = RangesKt.coerceIn(((Number) (brightnessSetting instanceof Result.Failure ? fallback : brightnessSetting))
                                            .intValue() / 255.0F, 0.01F, 1.0F);
                                }
                                ((StreamPlayerActivity) obj).startBrightness = screenBrightness;
                            }
                            ((StreamPlayerActivity) obj).gestureMode = 3;
                        } else {
                            // A landscape touch away from the edges stays in mode 0 and can still
                            // become a tap or a seek.
                            z = true;
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                }
                z = true;

        }
        return z;
    }
}
