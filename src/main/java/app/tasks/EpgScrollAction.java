/*
 * Runs one of two player-screen actions, picked by which constructor built it: (activity,
 * position) sets kind 1 and (position, activity) sets kind 0. Kind 0 scrolls the EPG list so that
 * the given row sits at a computed offset, then posts a follow-up scroll task. Kind 1 passes the
 * seek step at that index to showMegaLoading.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpgScrollAction extends Lambda implements Function0 {
    public final int kind;
    public final int position;
    public final PlayerActivity activity;

    public EpgScrollAction(PlayerActivity playerActivity, int i) {
        super(0);
        this.kind = 1;
        this.activity = playerActivity;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LinearLayoutManager linearLayoutManager = null;
                int i = this.position;
                // A negative position means there is no row to show, so nothing scrolls.
                if (i >= 0) {
                    PlayerActivity playerActivity = this.activity;
                    RecyclerView recyclerView = playerActivity.epgView;
                    if (recyclerView == null) {
                        // epgView is a late-initialised property; reaching this point before it is
                        // set throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("epgView");
                        throw null;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only a LinearLayoutManager or one of its subclasses offers
                    // scrollToPositionWithOffset; with any other manager this action does nothing.
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(i, playerActivity.getEpgScrollOffset(playerActivity.dpToPx(38)));
                        View view = playerActivity.epgView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgView");
                            throw null;
                        }
                        // Posting queues the ScrollToPositionTask on the view's message queue, so
                        // it runs after the scroll request above has been handled, with the same
                        // position and manager.
                        view.post(new ScrollToPositionTask(playerActivity, i, linearLayoutManager, 1));
                    }
                }
                return Unit.INSTANCE;
            default:
                PlayerActivity playerActivity2 = this.activity;
                // position must be a valid index into seekSteps, or this throws
                // ArrayIndexOutOfBoundsException.
                playerActivity2.showMegaLoading(playerActivity2.seekSteps[this.position]);
                return Unit.INSTANCE;
        }
    }

    public EpgScrollAction(int i, PlayerActivity playerActivity) {
        super(0);
        this.kind = 0;
        this.position = i;
        this.activity = playerActivity;
    }
}
