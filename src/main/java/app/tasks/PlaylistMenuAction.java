/*
 * Zero-argument callback for one playlist menu entry. kind picks the action, and the captured
 * playlist, active id and panel supply its arguments.
 */
package app.tasks;

import android.widget.LinearLayout;

import de.melsaren.data.local.PlaylistEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A playlist's menu entry (PlaylistActionsMenu): kind 0 opens the edit form, kind 1 switches the
 * playlist on or off, kind 2 refreshes the playlists.
 */
public final class PlaylistMenuAction extends Lambda implements Function0 {
    public final int kind;
    public final long activePlaylistId;
    public final PlaylistEntity playlist;
    public final SidebarPanel panel;

    public PlaylistMenuAction(int kind, long activePlaylistId, PlaylistEntity playlist, SidebarPanel panel) {
        super(0);
        this.kind = kind;
        this.activePlaylistId = activePlaylistId;
        this.playlist = playlist;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        // kind is fixed at construction, so each menu entry always runs the same branch.
        switch (this.kind) {
            case 0:
                // Opens a popover titled with the playlist name, passing true as given. The lambda
                // receives the popover's content container and fills it with the edit form for
                // this playlist and active id.
                this.panel.host.getPopover().show(this.playlist.getName(), true, content -> {
                    PlaylistEditDialogBuilderKt.buildContent(this.panel, (LinearLayout) content, this.playlist, this.activePlaylistId);
                    return Unit.INSTANCE;
                });
                break;
            case 1:
                this.panel.host.rebuild(this.playlist);
                break;
            // Any kind other than 0 or 1 lands here, so an unknown kind also triggers a full
            // refresh.
            default:
                this.panel.host.refreshPlaylistsFull();
                break;
        }
        return Unit.INSTANCE;
    }
}
