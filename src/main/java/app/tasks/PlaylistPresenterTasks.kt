package app.tasks

import de.melsaren.data.local.PlaylistEntity

// The presenter's task names, served by the task files that do each job.

/** Syncs the current playlist, full or partial (ChannelSyncRoutine). */
internal suspend fun updatePlaylists(presenter: PlaylistPresenter, full: Boolean) = presenter.syncChannels(full)

/** Toggles the playlist on or off (PlaylistSyncTask). */
internal suspend fun refreshPlaylistEntry(playlist: PlaylistEntity?, presenter: PlaylistPresenter) = PlaylistSyncTask(playlist!!, presenter)

/** Renames the playlist (PlaylistRemoveTask). */
internal suspend fun renameEntry(presenter: PlaylistPresenter, entity: PlaylistEntity?, name: String) = PlaylistRemoveTask(presenter, entity!!, name).run()

/** Deletes the playlist and leaves it as the active one when it was (PlaylistMatchJob). */
internal suspend fun handleFileSelection(presenter: PlaylistPresenter, entity: PlaylistEntity?, id: Long) = presenter.runPlaylistMatch(entity!!, id)
