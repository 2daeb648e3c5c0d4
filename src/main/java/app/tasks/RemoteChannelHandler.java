/*
 * A single Lambda subclass serves four remote-screen callbacks. kind is fixed at construction, and
 * invoke casts the argument to what that kind expects. Kinds 0 and 2 launch command jobs on the IO
 * dispatcher within the activity's lifecycle scope, and kind 1 launches on the scope's own
 * context. Kind 3 updates the screen directly, and every call returns Unit without waiting for a
 * job.
 */
package app.tasks;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.RemoteActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One-argument callbacks of the remote screen, chosen by kind. 0: channel click in the middle
 * column, the TV plays it. 1: channel long press, the channel's TV favourite folders and actions.
 * 2: the name entered in the new-folder prompt, the TV creates that folder. 3: discovery update, the
 * list of found devices.
 */
public final class RemoteChannelHandler extends Lambda implements Function1 {
    public final RemoteActivity activity;
    public final int kind;

    public RemoteChannelHandler(RemoteActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        RemoteActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Runs on Dispatchers.IO, and the lifecycle scope cancels the job when the
                // activity is destroyed. arg must be a ChannelEntity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new RemotePlayCommand(activity, (ChannelEntity) arg, null));
                break;
            case 1: {
                ChannelEntity channel = (ChannelEntity) arg;
                // No dispatcher is added, so the coroutine runs in the lifecycle scope's own
                // context, which is the main thread. The channel's name and stream id are read
                // when the coroutine runs.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> ShowRemoteListCoroutineKt.showRemoteList(activity, channel.getName(), channel.getStreamId(), cont));
                break;
            }
            case 2:
                // arg is the entered folder name as a String, passed on exactly as entered.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new CreateFolderAction(activity, (String) arg, null));
                break;
            default:
                // Any kind above 2 lands here; arg is taken as a raw List and handed over without
                // checking its elements.
                activity.showItemList((List) arg);
                break;
        }
        return Unit.INSTANCE;
    }
}
