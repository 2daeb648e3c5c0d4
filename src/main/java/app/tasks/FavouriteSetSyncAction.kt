package app.tasks

import app.di.Migrations

class FavouriteSetSyncAction(
    private val owner: SidebarPanel,
    private val selected: Set<String>,
) {
    suspend fun run() {
        val store = Migrations.getContainer(owner.context).accountRepository
        val setValue = selected.toSet()
        store.writeHiddenGroups(setValue)
        // Favourites are redrawn only after the new set is written.
        owner.host.refreshFavourites()
    }
}
