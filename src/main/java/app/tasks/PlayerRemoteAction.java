/*
 * No-argument action whose state picks its behaviour on invoke. State 0 removes the favorite at
 * the given position from a PlayerActivity. State 1 first shows a confirmation popover, whose
 * confirm callback is a new state-0 action for the same position. Any other state launches
 * RemoteRefreshTask in a RemoteActivity's lifecycle scope. The target's runtime type must match
 * the state's cast, otherwise invoke throws ClassCastException.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.R;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import de.melsaren.ui.HostActivity;


/**
 * state=0: PlayerActivity.removeFavorite for the position.
 *
 * state=1: confirm dialog that runs state 0 on confirmation.
 *
 * other states: launch RemoteRefreshTask.
 */
public final class PlayerRemoteAction extends Lambda<Object> implements Function0<Object> {

    /** Selects the action branch. */
    public final int state;
    /** Back-reference to the host activity. */
    public final HostActivity target;
    public final long position;

    public PlayerRemoteAction(@NotNull HostActivity target, long position, int state) {
        super(0);
        this.state = state;
        this.target = target;
        this.position = position;
    }

    @Override
    @NotNull
    public Object invoke() {
        switch (state) {
            case 0: {
                // Removes immediately, with no prompt. The prompt exists only in state 1.
                PlayerActivity.removeFavorite((PlayerActivity) target, position);
                return Unit.INSTANCE;
            }
            case 1: {
                /* Confirm before running state 0. */
                PlayerActivity pa = (PlayerActivity) target;
                String title = pa.getString(R.string.favorite_remove_confirm);
                String message = pa.getString(R.string.favorite_remove_popover);
                String okBtn = pa.getString(R.string.btn_confirm);

                // A new state-0 instance is needed. Reusing this state-1 object would reopen the
                // dialog instead of removing the favorite.
                PlayerRemoteAction lambda1 = new PlayerRemoteAction(pa, position, 0);

                // The title comes from favorite_remove_confirm. The ConfirmDialog receives the
                // button label, the message and the removal action.
                pa.getPopover().show(title, true, new ConfirmDialog(pa, okBtn, message, lambda1, 1));
                return Unit.INSTANCE;
            }
            default: {
                RemoteActivity activity = (RemoteActivity) target;

                // invoke returns as soon as the task is launched, so the refresh completes after
                // the callback has returned.
                BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(activity),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new RemoteRefreshTask(activity, position, null)
    );

                return Unit.INSTANCE;
            }
        }
    }
}
