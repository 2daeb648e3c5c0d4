package app.tasks;

import de.melsaren.data.local.PlaylistEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The delete entry of a playlist's menu (PlaylistActionsMenu): deletes the playlist through the host. */
public final class PlaylistDeleteAction extends Lambda implements Function0 {
    public final int playlistCount;
    public final long activePlaylistId;
    public final PlaylistEntity playlist;
    public final SidebarPanel panel;

    public PlaylistDeleteAction(int playlistCount, long activePlaylistId, PlaylistEntity playlist, SidebarPanel panel) {
        super(0);
        this.playlistCount = playlistCount;
        this.activePlaylistId = activePlaylistId;
        this.playlist = playlist;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        this.panel.host.selectEntry(this.playlist, this.activePlaylistId);
        return Unit.INSTANCE;
    }
}
