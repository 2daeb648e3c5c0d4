/*
 * Builds the action menu for one playlist and shows it in the host's popover, titled with the
 * playlist name. Each entry pairs a label with its callback, and entries are added only when they
 * apply. Which entries appear depends on whether this playlist is the active one and on how many
 * sibling playlists exist.
 */
package app.tasks;

import de.melsaren.data.local.PlaylistEntity;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class PlaylistActionsMenu extends Lambda implements Function0 {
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
    public final Object invoke() {
        // Sibling count: with one playlist, the enable/disable entry is left out, and the count is
        // also passed to the delete action.
        int size = this.siblings.size();
        SidebarPanel sidebarPanel = this.host;
        sidebarPanel.getClass();
        List actions = CollectionsKt.createListBuilder();
        PlaylistEntity playlistEntity = this.playlist;
        long activeId = this.activePlaylistId;
        // The first entry appears only when this playlist is not the active one.
        if (playlistEntity.getId() != activeId) {
            actions.add(new Pair(sidebarPanel.getString(2131886569), new PlaylistActionCallback(sidebarPanel, playlistEntity, 1)));
        }
        actions.add(new Pair(sidebarPanel.getString(2131886557), new PlaylistMenuAction(0, activeId, playlistEntity, sidebarPanel)));
        // The enable/disable entry appears only when more than one playlist exists. Its label
        // depends on the playlist's current enabled state.
        if (size > 1) {
            actions.add(new Pair(sidebarPanel.getString(playlistEntity.isEnabled() ? 2131886556 : 2131886558), new PlaylistMenuAction(1, activeId, playlistEntity, sidebarPanel)));
        }
        actions.add(new Pair(sidebarPanel.getString(2131886564), new PlaylistMenuAction(2, activeId, playlistEntity, sidebarPanel)));
        actions.add(new Pair(sidebarPanel.getString(2131886553), new PlaylistDeleteAction(size, activeId, playlistEntity, sidebarPanel)));
        // Freezes the list in the order the entries were added, which is the order they are shown.
        List built = CollectionsKt.build(actions);
        sidebarPanel.host.getPopover().showList(playlistEntity.getName(), built);
        return Unit.INSTANCE;
    }
}
