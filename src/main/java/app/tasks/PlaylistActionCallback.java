package app.tasks;

import de.melsaren.data.local.PlaylistEntity;

public final class PlaylistActionCallback extends y2.i_2 implements x2.a_2 {
    public final SidebarPanel panel;
    public final PlaylistEntity playlist;
    public final int mode;

    /**
     * Mode 0 restarts the login, any other mode removes the playlist entry.
     */
    public PlaylistActionCallback(SidebarPanel viewModel, PlaylistEntity playlist, int mode) {
        super(0);
        this.mode = mode;
        this.panel = viewModel;
        this.playlist = playlist;
    }

    @Override
    public final Object c() {
        switch (this.mode) {
            case 0:
                SidebarPanel viewModel = this.panel;
                PlaylistEntity playlist = this.playlist;
                // The login restart runs in the activity's lifecycle scope, not synchronously.
                H2.A_2.r(androidx.lifecycle.L_2.d(viewModel.activity), null, null,
                        new PlaylistRestartLogin(viewModel, playlist, null), 3);
                return k2.k_2.a;
            default:
                this.panel.host.removeEntry(this.playlist);
                return k2.k_2.a;
        }
    }
}
