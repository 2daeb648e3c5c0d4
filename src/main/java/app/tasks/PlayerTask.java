package app.tasks;

import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;

import y2.h_2;

/**
 * mode 0 casts activity to PlayerActivity and any other mode casts it to StreamPlayerActivity, so
 * a mismatched pair throws ClassCastException. remaining is passed minus one, and the argument
 * order differs between the two targets.
 */
public final class PlayerTask implements Runnable {

    public final V.j activity;

    public final int remaining;

    public final int value;

    public final int mode;

    public PlayerTask(int remaining, int value, int mode, V.j activity) {
        this.mode = mode;
        this.remaining = remaining;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                h_2.e(playerActivity, "this$0");
                PlayerActivity.captureFrame(this.value, this.remaining - 1, playerActivity);
                return;
            default:
                StreamPlayerActivity streamPlayerActivity = (StreamPlayerActivity) this.activity;
                h_2.e(streamPlayerActivity, "this$0");
                StreamPlayerActivity.captureFrameForCheck(this.value, streamPlayerActivity, this.remaining - 1);
                return;
        }
    }
}
