/*
 * Shows a popover of TV favorite folders for one channel, so the user can pick a folder per row.
 * It reads the active playlist id and stops with a toast when no TV folders exist. Otherwise it
 * fetches the folders that already hold this channel, puts a check mark before their names and
 * binds each row to a FavoriteToggle for that folder.
 */
package app.tasks

import app.di.Migrations
import app.util.LogBuilder
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

class FavoriteFolderLoader(
    private val activity: PlayerActivity,
    private val groupCategoryId: String,
    private val category: ChannelGroup,
) {
    suspend fun execute() {
        val playlistId = Migrations.getContainer(activity).accountRepository.readActivePlaylistId()

        val tvFolders = Migrations.getContainer(activity).playlistRepository.getTvCategories()
        if (tvFolders.isEmpty()) {
            LogBuilder.toastRes(activity, R.string.status_favgroups_notfound, "getString(...)")
            return
        }

        // A set makes each row's membership check a hash lookup, and the same set is passed to
        // every FavoriteToggle.
        val assignedIds =
            Migrations.getContainer(activity)
                .playlistRepository
                .getFolderIdsForChannel(
                    playlistId,
                    groupCategoryId,
                ).toSet()

        val popover = activity.popover

        popover.showList(
            category.name,
            tvFolders.map { f ->
                val prefix = if (assignedIds.contains(f.id)) "✓ " else ""
                (prefix + f.name) to
                    FavoriteToggle(
                        assignedIds,
                        f,
                        activity,
                        groupCategoryId,
                        playlistId,
                        category,
                    )
            },
        )
    }
}
