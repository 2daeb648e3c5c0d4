/*
 * Runnable for PlayerActivity's EPG list. It scrolls the LinearLayoutManager so the target
 * position sits at the offset returned by offsetForItemHeight for that row's height. Mode 0 then
 * posts a PlayerFocusTask for the same position; every other mode only scrolls.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionTask implements Runnable {
    public final PlayerActivity activity;
    public final int position;
    public final LinearLayoutManager manager;
    public final int mode;

    public ScrollToPositionTask(PlayerActivity activity, int position, LinearLayoutManager manager, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int i = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity player = this.activity;
                int i2 = this.position;
                LinearLayoutManager lm = this.manager;
                Intrinsics.checkNotNullParameter(player, "this$0");
                Intrinsics.checkNotNullParameter(lm, "$lm");
                RecyclerView recyclerView = player.epgView;
                // epgView must be initialised before this runs; otherwise an
                // UninitializedPropertyAccessException is thrown.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epgView");
                    throw null;
                }
                // The holder is null when the row is not currently laid out, for example when it
                // is off screen.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i2);
                View view = holder != null ? holder.itemView : null;
                // Falls back to 38dp when no laid-out row exists; at density 2.0 that is 76 px.
                int height = view != null ? view.getHeight() : player.dpToPx(38);
                lm.scrollToPositionWithOffset(i2, player.offsetForItemHeight(height));
                RecyclerView recyclerView2 = player.epgView;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epgView");
                    throw null;
                }
                // The focus task is posted rather than run directly, so it runs on a later pass of
                // the UI queue after the scroll request.
                recyclerView2.post(new PlayerFocusTask(i2, 4, player));
                return;
            }
            default: {
                PlayerActivity activity = this.activity;
                int position = this.position;
                LinearLayoutManager manager = this.manager;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(manager, "$lm");
                RecyclerView epgView = activity.epgView;
                if (epgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epgView");
                    throw null;
                }
                RecyclerView.ViewHolder vh = epgView.findViewHolderForAdapterPosition(position);
                View view = vh != null ? vh.itemView : null;
                int height = view != null ? view.getHeight() : activity.dpToPx(38);
                // Same height lookup and 38dp fallback as mode 0, without the follow-up focus
                // task.
                int offset = activity.offsetForItemHeight(height);
                manager.scrollToPositionWithOffset(position, offset);
                return;
            }
        }
    }
}
