/*
 * Zero-argument callback for deleting a playlist. It carries the playlist count and the active id
 * taken when the menu was built, and branches on that count.
 */
package app.tasks;

import de.melsaren.data.local.PlaylistEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The delete entry of a playlist's menu (PlaylistActionsMenu): deletes the playlist through the host;
 * the last playlist goes through PlaylistActionCallback mode 0 (clears the data, back to the login).
 */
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
        // With exactly one playlist, the work goes to PlaylistActionCallback mode 0 and its result
        // is returned. The count is the one captured at construction and is not read again.
        if (this.playlistCount == 1) return new PlaylistActionCallback(this.panel, this.playlist, 0).invoke();
        // Otherwise the host's selectEntry gets the playlist together with the active id captured
        // when the menu was built.
        this.panel.host.selectEntry(this.playlist, this.activePlaylistId);
        return Unit.INSTANCE;
    }
}
