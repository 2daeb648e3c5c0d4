package app.tasks

import app.di.Migrations
import app.util.LogBuilder
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

/**
 * Deletes the stored entries for [channelStreamId], reloads the channels and reports it to the user.
 */
internal suspend fun PlayerActivity.reloadPlayerChannel(channelStreamId: Long) {
    val container = Migrations.getContainer(this)
    container.playlistRepository.deleteSeries(channelStreamId)
    // Channels are reloaded only after the deletion has finished.
    reloadChannels()
    // The settings store is refreshed only while the EPG is open.
    if (epgOpen) epgOverlay.refresh()
    LogBuilder.toastRes(this, R.string.toast_epg_reloaded, "getString(...)")
}
