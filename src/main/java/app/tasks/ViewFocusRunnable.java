/*
 * Requests focus on the captured EqualizerView when run. It is used as a posted Runnable, so focus
 * moves after the view's queued work. Both index branches null-check the view and request focus.
 */
package app.tasks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFocusRunnable implements Runnable {

    public final int index;

    public final EqualizerView pnl;

    public ViewFocusRunnable(EqualizerView equalizerView, int i) {
        this.index = i;
        this.pnl = equalizerView;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                View pnl = this.pnl;
                Intrinsics.checkNotNullParameter(pnl, "$pnl");
                pnl.requestFocus();
                break;
            }
            default: {
                View panel = this.pnl;
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.requestFocus();
            }
        }
    }
}
