/*
 * Copies three float values into an EqualizerView's markerPos, limiterPos and threshold, then asks
 * the view to redraw. The kind decides where the view comes from. With 0, target is treated as an
 * EqualizerPresenter and its listener is used; with any other kind, target is treated as a
 * PlayerActivity and its bufferManager is used.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayOffsetRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final float offsetX;
    public final float offsetY;
    public final float radius;

    public OverlayOffsetRunnable(Object obj, float f, float f2, float f3, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.offsetX = f;
        this.offsetY = f2;
        this.radius = f3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the kind and the target's type do not
                // match.
                EqualizerPresenter equalizerPresenter = (EqualizerPresenter) this.target;
                Intrinsics.checkNotNullParameter(equalizerPresenter, "this$0");
                EqualizerView equalizerView = equalizerPresenter.listener;
                if (equalizerView != null) {
                    equalizerView.markerPos = this.offsetX;
                    equalizerView.limiterPos = this.offsetY;
                    equalizerView.threshold = this.radius;
                    // invalidate schedules a redraw so the new values appear; when no view is set,
                    // the values are dropped.
                    equalizerView.invalidate();
                }
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                EqualizerView equalizerView2 = playerActivity.bufferManager;
                if (equalizerView2 != null) {
                    equalizerView2.markerPos = this.offsetX;
                    equalizerView2.limiterPos = this.offsetY;
                    equalizerView2.threshold = this.radius;
                    equalizerView2.invalidate();
                }
                return;
        }
    }
}
