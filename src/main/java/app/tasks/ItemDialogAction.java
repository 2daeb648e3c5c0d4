/*
 * Deferred login-screen action whose state is fixed by which constructor was used. The
 * TextView-first constructor sets state 0, and the activity-first constructor sets state 1. On
 * invoke, state 0 writes the syncing status and then launches loginCoroutine, while state 1
 * launches declinePlaylist. Both run in the activity's lifecycle scope with the same activity,
 * playlist, status view, items and count, and both return Unit as soon as the coroutine is
 * launched.
 */
package app.tasks;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.R;
import de.melsaren.backend.SyncPlaylist;
import de.melsaren.ui.LoginActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Two-way callback of the login screen.
 *
 * state=0: shows the syncing status and launches LoginCoroutine.
 * state=1: launches DeclinePlaylistContinuation.
 */
public final class ItemDialogAction extends Lambda<Object> implements Function0<Object> {

    /** Selects between the two branches (0 or 1). */
    public final int state;
    public final TextView statusView;
    public final LoginActivity activity;
    public final SyncPlaylist syncPlaylist;
    public final List items;
    public final int count;

    /**
     * Only the argument order, with the TextView first, selects state 0. Calling the
     * activity-first overload with the same values runs the other branch.
     */
    public ItemDialogAction(@NotNull TextView statusView, @NotNull LoginActivity activity, @NotNull SyncPlaylist syncPlaylist, @NotNull List items, int count) {
        super(0);
        this.state = 0;
        this.statusView = statusView;
        this.activity = activity;
        this.syncPlaylist = syncPlaylist;
        this.items = items;
        this.count = count;
    }

    public ItemDialogAction(@NotNull LoginActivity activity, @NotNull SyncPlaylist syncPlaylist, @NotNull TextView statusView, @NotNull List items, int count) {
        super(0);
        this.state = 1;
        this.activity = activity;
        this.syncPlaylist = syncPlaylist;
        this.statusView = statusView;
        this.items = items;
        this.count = count;
    }

    @Override
    @NotNull
    public Object invoke() {
        switch (state) {
            case 0: {
                String statusText = activity.getString(R.string.status_syncing_all);
                // The status text is set before the launch, so it is already visible when
                // loginCoroutine starts with the same view.
                statusView.setText(statusText);

                LoginActivity act = activity;

                // launch returns immediately, so invoke neither waits for nor reports the
                // coroutine's outcome. The job is cancelled along with the lifecycle scope.
                BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(act),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, cont) -> LoginCoroutineKt.loginCoroutine(act, syncPlaylist, statusView, items, count, cont)
    );

                return Unit.INSTANCE;
            }
            default: {
                // Same scope and arguments as state 0, but no status text is written first.
                BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(activity),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, cont) -> DeclinePlaylistContinuationKt.declinePlaylist(activity, syncPlaylist, statusView, items, count, cont)
    );

                return Unit.INSTANCE;
            }
        }
    }
}
