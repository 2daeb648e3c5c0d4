package app.tasks;

import de.melsaren.data.local.PlaylistEntity;

import java.util.List;

/**
 * Builds the action list for one playlist; entries appear in the order they are added.
 */
public final class PlaylistActionsMenu extends y2.i_2 implements x2.a_2 {
    public final SidebarPanel host;
    public final PlaylistEntity playlist;
    public final List siblings;
    public final long activePlaylistId;

    public PlaylistActionsMenu(SidebarPanel sidebarPanel, PlaylistEntity playlistEntity, long activePlaylistId, List list) {
        super(0);
        this.host = sidebarPanel;
        this.playlist = playlistEntity;
        this.activePlaylistId = activePlaylistId;
        this.siblings = list;
    }

    @Override
    public final Object c() {
        int size = this.siblings.size();
        SidebarPanel sidebarPanel = this.host;
        sidebarPanel.getClass();
        m2.b_2 actions = new m2.b_2();
        PlaylistEntity playlistEntity = this.playlist;
        long activeId = this.activePlaylistId;
        // The activate-style entry is offered only for a playlist other than the active one.
        if (playlistEntity.getId() != activeId) {
            actions.add(new k2.e_2(sidebarPanel.getString(2131886569), new PlaylistActionCallback(sidebarPanel, playlistEntity, 1)));
        }
        actions.add(new k2.e_2(sidebarPanel.getString(2131886557), new PlaylistMenuAction(0, activeId, playlistEntity, sidebarPanel)));
        // The enable/disable toggle appears only when there is more than one playlist; its label
        // follows isEnabled.
        if (size > 1) {
            actions.add(new k2.e_2(sidebarPanel.getString(playlistEntity.isEnabled() ? 2131886556 : 2131886558), new PlaylistMenuAction(1, activeId, playlistEntity, sidebarPanel)));
        }
        actions.add(new k2.e_2(sidebarPanel.getString(2131886564), new PlaylistMenuAction(2, activeId, playlistEntity, sidebarPanel)));
        // Delete receives the playlist count and the active id.
        actions.add(new k2.e_2(sidebarPanel.getString(2131886553), new PlaylistDeleteAction(size, activeId, playlistEntity, sidebarPanel)));
        m2.b_2 built = android.support.v4.media.session.b_2.b(actions);
        sidebarPanel.host.getPopover().showList(playlistEntity.getName(), built);
        return k2.k_2.a;
    }
}
