/*
 * Packages one of three deferred actions as a no-argument function. The state chosen at
 * construction decides, on invoke, how the captured payload and position are cast and used. State
 * 0 treats the payload as a programme list and scrolls the EPG. State 1 passes a channel to
 * PlayerActivity.onChannelsLoaded. Any other state launches a RemoteReconnectTask in a
 * RemoteActivity's lifecycle scope. The target's runtime type must match the cast of the chosen
 * state, otherwise invoke throws ClassCastException.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;

import de.melsaren.ui.HostActivity;

/**
 * state=0: scroll the EPG to the programme at the given time.
 *
 * state=1: hand a channel to PlayerActivity.onChannelsLoaded.
 *
 * other states: launch RemoteReconnectTask.
 */
public final class ChannelSwitchAction extends Lambda implements Function0 {

    /** Selects the action branch. */
    public final int state;
    /** Back-reference to the host activity (shared across all states). */
    public final HostActivity target;
    /** Captured arg — list (0), channel (1), Long (2). */
    public final Object payload;
    /** Captured position. */
    public final long position;

    public ChannelSwitchAction(@NotNull HostActivity target, Object payload, long position, int state) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.state = state;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * Fixes the state to 1, so invoke passes the channel and position to onChannelsLoaded.
     */
    public ChannelSwitchAction(@NotNull PlayerActivity target, long position, ChannelEntity channel) {
        super(0);
        this.state = 1;
        this.target = target;
        this.position = position;
        this.payload = channel;
    }

    @Override
    @NotNull
    public Object invoke() {
        long t0 = position;
        Unit unit = Unit.INSTANCE;
        HostActivity target = this.target;
        Object listArg = payload;

        switch (state) {
            /* Find programme overlapping the time → scroll to it. */
            case 0: {
                PlayerActivity pa = (PlayerActivity) target;
                List programs = (List) listArg;

                // indexOfProgramAt receives the captured position as the time and searches the
                // payload list.
                int idx = PlayerActivity.indexOfProgramAt(t0, programs);
                // A negative index is clamped to 0 so the EPG scrolls to the first entry. For
                // example, -1 becomes 0, while 5 stays 5.
                pa.scrollEpg(idx < 0 ? 0 : idx);
                return unit;
            }
            case 1: {
                ChannelEntity channel = (ChannelEntity) listArg;
                PlayerActivity.onChannelsLoaded((PlayerActivity) target, t0, channel);
                return unit;
            }
            default: {
                // Unboxing throws NullPointerException for a null payload and ClassCastException
                // for anything that is not a Long.
                long remoteListStart = (Long) listArg;
                RemoteActivity remote = (RemoteActivity) target;

                // invoke returns right after the launch without waiting. Because the job belongs
                // to the activity's lifecycle scope, it is cancelled when that scope ends.
                BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(remote),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, cont) -> new RemoteReconnectTask(remote, remoteListStart, t0).run(cont)
    );
                return unit;
            }
        }
    }
}
