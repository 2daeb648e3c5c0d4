/*
 * Binds a SidebarPanel, one playlist and a mode into a no-argument callback to run later. Mode 0
 * starts PlaylistRestartLogin as a coroutine on the activity's lifecycle scope, which stops when
 * the activity is destroyed. Other modes call host.moveEntry directly.
 */
package app.tasks;

import de.melsaren.data.local.PlaylistEntity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

public final class PlaylistActionCallback extends Lambda implements Function0 {
    public final SidebarPanel panel;
    public final PlaylistEntity playlist;
    public final int mode;

    /**
     * Mode 0 restarts the login, any other mode makes the playlist the active one.
     */
    public PlaylistActionCallback(SidebarPanel viewModel, PlaylistEntity playlist, int mode) {
        super(0);
        this.mode = mode;
        this.panel = viewModel;
        this.playlist = playlist;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SidebarPanel viewModel = this.panel;
                PlaylistEntity playlist = this.playlist;
                // The coroutine runs on its own; invoke returns Unit without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModel.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PlaylistRestartLogin(viewModel, playlist, null));
                return Unit.INSTANCE;
            default:
                // The playlist is passed to moveEntry with 0L as its second argument.
                this.panel.host.moveEntry(this.playlist, 0L);
                return Unit.INSTANCE;
        }
    }
}
