package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.PlayerActivity;

import j0.D_2;
import j0.p_2;
import k1.ViewHolder;
import y2.Intrinsics;

/**
 * Runnable posted to a PlayerActivity; action picks the behaviour. 0 retries the timeshift sync.
 * 1, 2, 6 and 7 focus the channel row at position if there is one. 3, 5 and 8 do the same but fall
 * back to focusing the channel list itself. 4 does the same for the EPG list. Any other value
 * focuses a groups row.
 */
public final class PlayerFocusTask implements Runnable {

    public final PlayerActivity activity;
    public final int position;
    public final int action;

    public PlayerFocusTask(int position, int action, PlayerActivity activity) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    /**
     * The two-argument form uses action 8, the only case that also accepts a negative position.
     */
    public PlayerFocusTask(int position, PlayerActivity activity) {
        this.action = 8;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {

        View view;
        int i = this.action;
        int defaultIndex;
        PlayerActivity activity = this.activity;
        int playChannel = this.position;
        switch (i) {
            case 1: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                // If channelsView is unset, this block ends in a throw, so the lookup below never
                // runs on null.
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                // A missing holder or item view means nothing gets focus, and no fallback runs in
                // this case.
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            }
            case 2: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            }
            case 3: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                        // This break skips the fallback, which only runs when no row view came
                        // back.
                        break;
                    }
                }
                channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                view = channelsView;
                view.requestFocus();
                break;
            }
            case 4: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView epgView = activity.epgView;
                if (epgView == null) {
                    Intrinsics.h("epgView");
                    throw null;
                }
                ViewHolder holder = epgView.E(playChannel);
                // Both a missing holder and a holder without an item view fall back to the EPG
                // list itself.
                if (holder == null || (view = holder.itemView) == null) {
                    epgView = activity.epgView;
                    if (epgView == null) {
                        Intrinsics.h("epgView");
                        throw null;
                    }
                    view = epgView;
                }
                view.requestFocus();
                break;
            }
            case 5: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                        break;
                    }
                }
                channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                view = channelsView;
                view.requestFocus();
                break;
            }
            case 6: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            }
            case 7: {
                Intrinsics.e(activity, "this$0");
                RecyclerView channelsView = activity.channelsView;
                if (channelsView == null) {
                    Intrinsics.h("channelsView");
                    throw null;
                }
                ViewHolder holder = channelsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            }
            case 8: {
                // A negative position skips the lookup and goes straight to focusing the channel
                // list.
                if (playChannel >= 0) {
                    RecyclerView channelsView = activity.channelsView;
                    if (channelsView == null) {
                        Intrinsics.h("channelsView");
                        throw null;
                    }
                    ViewHolder holder = channelsView.E(playChannel);
                    view = holder != null ? holder.itemView : null;
                } else {
                    view = null;
                }
                if (view == null) {
                    view = activity.channelsView;
                    if (view == null) {
                        Intrinsics.h("channelsView");
                        throw null;
                    }
                }
                view.requestFocus();
                break;
            }
            // Any action outside 0–8 lands here and focuses a groups row, with no fallback.
            default: {
                RecyclerView groupsView = activity.groupsView;
                if (groupsView == null) {
                    Intrinsics.h("groupsView");
                    throw null;
                }
                ViewHolder holder = groupsView.E(playChannel);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                break;
            }
            case 0: {
                defaultIndex = PlayerActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                p_2 player = activity.player;
                // Without a player, or when not seekable, the task ends and posts no retry.
                if (player != null && activity.isSeekable) {
                    // Once this check passes, syncTimeshift runs once and no further retry is
                    // posted.
                    if (((D_2) player).Z().p() > 0) {
                        activity.syncTimeshift();
                    } else if (playChannel < 50) {
                        // Timeline not ready yet: retry later, counting the attempts in the position slot
                        playChannel++;
                        // Starting from 0, this reposts at most 50 times, 80 ms apart, so it gives
                        // up after about 4 s. A starting position of 50 or more never retries.
                        activity.mainHandler.postDelayed(new PlayerFocusTask(playChannel, 0, activity), 80L);
                    }
                }
                break;
            }
        }
    }
}
