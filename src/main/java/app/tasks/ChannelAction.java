/*
 * Runs one of several PlayerActivity operations on a captured channel, chosen by actionId each
 * time invoke is called. Ids 0 and 5 request an EPG transfer. Id 1 and any unlisted id open the
 * EPG transfer dialog. Id 2 moves focus in the channel list to the channel's row. Ids 3 and 4
 * launch a StartRecordingJob in the activity's lifecycle scope, differing only in the boolean
 * passed, and every branch returns Unit.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.timeshift.TimeshiftRecorder;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChannelAction extends Lambda implements Function0 {

    /**
     * Fixed at construction, so one instance always runs the same branch however often invoke is
     * called.
     */
    public final int actionId;
    public final PlayerActivity activity;
    public final ChannelEntity channel;

    public ChannelAction(
            PlayerActivity activity,
            ChannelEntity channel,
            int actionId
    ) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments,
        // matching Function0.
        super(0);
        this.actionId = actionId;
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 1: {
                ChannelEntity entity = this.channel;
                int i = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity playerActivity = this.activity;
                playerActivity.showEpgTransferDialog(entity);
                Unit unit = Unit.INSTANCE;
                return unit;

            }
            case 2: {
                // A pending streamInfo runnable is removed from mainHandler first, so it cannot
                // fire after focus has moved.
                Runnable playerRunnable = activity.streamInfo;
                if (playerRunnable != null) {
                    PlayerActivity playerActivity = this.activity;
                    playerActivity.mainHandler.removeCallbacks(playerRunnable);
                }
                ChannelEntity entity = this.channel;
                // With a null channel the pending runnable is still cancelled, but no refocus is
                // attempted.
                if (entity != null) {
                    PlayerActivity playerActivity = this.activity;
                    ChannelListAdapter channelListAdapter = playerActivity.channelAdapter;
                    // This throws if channelAdapter has not been assigned yet, so action 2 is only
                    // usable once the channel list is set up.
                    if (channelListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                    }
                    int index = channelListAdapter.indexOfChannel(entity.getStreamId());
                    // indexOfChannel returns -1 when the channel is not in the current list (for
                    // example, after a filter change), and then nothing is posted.
                    if (index >= 0) {
                        View view = playerActivity.channelsView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                            throw null;
                        }
                        // Posting to the channels view delays the focus change until the view's
                        // queued work, such as a pending layout, has run.
                        view.post(new PlayerFocusTask(index, 7, playerActivity));
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                PlayerActivity playerActivity = this.activity;
                TimeshiftRecorder timeshiftRecorder = playerActivity.timeshiftRecorder;
                // With no recorder present, nothing is launched and the action silently returns
                // Unit.
                if (timeshiftRecorder != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(playerActivity);
                    StartRecordingJob recordingJob = new StartRecordingJob(null, playerActivity, this.channel, timeshiftRecorder, false, null);
                    // The job runs in the activity's LifecycleCoroutineScope, so it is cancelled
                    // when the activity's lifecycle is destroyed.
                    BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, recordingJob);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 4: {
                int i = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity playerActivity = this.activity;
                TimeshiftRecorder timeshiftRecorder = playerActivity.timeshiftRecorder;
                if (timeshiftRecorder != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(playerActivity);
                    // Same launch as action 3 except that the boolean argument is true.
                    StartRecordingJob recordingJob = new StartRecordingJob(null, playerActivity, this.channel, timeshiftRecorder, true, null);
                    BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, recordingJob);
                }
                Unit unit = Unit.INSTANCE;
                return unit;

            }
            case 0: {
                PlayerActivity.requestEpgTransfer(activity, this.channel);
                return Unit.INSTANCE;
            }
            case 5: {
                PlayerActivity.requestEpgTransfer(activity, this.channel);
                return Unit.INSTANCE;
            }
            default: {
                int i = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity playerActivity = this.activity;
                playerActivity.showEpgTransferDialog(channel);
                Unit unit = Unit.INSTANCE;
                return unit;
            }

        }
    }
}
