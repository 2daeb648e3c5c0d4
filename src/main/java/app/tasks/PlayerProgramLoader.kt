/*
 * Finds the current programme for a channel and shows it in the info bar. It uses the repository's
 * cached entries first and fetches for the current playlist only when they have no current
 * programme. With no EPG id or no playlist, the panel is reset.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun PlayerActivity.loadPlayerProgram(entity: de.melsaren.data.local.ChannelEntity) {
    val app = Migrations.getContainer(this)
    val epgRepo = app.playlistRepository
    val streamId = entity.epgSrcStreamId ?: entity.streamId
    val cached = epgRepo.removeExpired(streamId)
    // The checks after each suspension drop the result when lastPositionSampleMs no longer equals
    // this channel's stream id.
    if (lastPositionSampleMs != entity.streamId) return
    if (cached.isNotEmpty()) {
        val currentProgram = findCurrentProgramme(cached)
        if (currentProgram != null) {
            epgCache[entity.streamId] = currentProgram
            updateInfoBar(currentProgram)
            return
        }
    }
    val epgId = entity.epgSrcEpgId ?: entity.epgChannelId
    if (epgId == null || epgId.isBlank()) {
        resetInfoPanel()
        return
    }

    val playlist = currentPlaylist
    if (playlist == null) {
        resetInfoPanel()
        return
    }

    val program = fetchCurrentProgramme(playlist, streamId)
    if (lastPositionSampleMs != entity.streamId) return
    if (program == null) {
        resetInfoPanel()
        return
    }

    // Remember the last resolved programme for this channel.
    epgCache[entity.streamId] = program
    updateInfoBar(program)
}
