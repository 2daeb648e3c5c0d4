package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.PlayerActivity

/** Koroutine: Liste einem Favoritenordner hinzufügen oder aus ihm entfernen und die Kanäle neu laden. */
internal suspend fun toggleFavFolder(activity: PlayerActivity, entity: FavFolderEntity, folderName: String, listId: Long, adding: Boolean, state: ChannelGroup) {
            // Writes the folder membership first, so the reload below already sees the change.
            Migrations.getContainer(activity).playlistRepository.addFavGroupMember(entity.id, folderName, listId, adding)
            activity.setSortOrder(activity.getString(if (adding) R.string.folder_added else R.string.folder_removed, entity.name))
            // Reloads with the current group's name after the change is stored.
            activity.reloadChannels(state.name)
}

/** The form FavoriteToggle launches: runs toggleFavFolder; the continuation is not used. */
internal class FavFolderToggle(val activity: PlayerActivity, val entity: FavFolderEntity, val folderName: String, val listId: Long, val adding: Boolean, val state: ChannelGroup, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = toggleFavFolder(activity, entity, folderName, listId, adding, state)
}
