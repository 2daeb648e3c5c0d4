package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

class FavouriteSetSyncAction(
    private val owner: SidebarPanel,
    private val selected: Set<String>,
) {
    suspend fun run() {
        val store = Migrations.getContainer(owner.context).accountRepository
        val setValue = selected.toSet()
        store.writeStoredSet(setValue)
        // Favourites are redrawn only after the new set is written.
        owner.host.refreshFavourites()
    }
}

// Members the FavouriteSetSyncAction callers use
/** The side panel's host after the hidden groups changed: the player's channel list is reloaded, as PlayerBridge.onHiddenGroupsChanged does. */
internal fun PlaylistView.refreshFavourites() = ((this as PlaylistPresenter).activity as PlayerActivity).reloadChannels()
