/*
 * Pushes download status and progress per episode into the episode adapter, then redraws every
 * row.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesDetailActivity

/**
 * Hands the download state of this playlist's episode recordings to the episode list: episode id
 * to (status, progress), so each row can show its download badge.
 */
class LoadRecordingsJob(private val activity: SeriesDetailActivity) {
    suspend operator fun invoke() {
        // Nothing is updated until the episode adapter exists.
        val adapter = activity.episodeAdapter ?: return
        // Reads every recording and filters in memory; if two rows share an episode id, associate
        // keeps the later one.
        val states = Migrations.getContainer(activity).database.recordingDao().getAllRecordings()
            .filter { it.sourceType == "episode" && it.playlistId == activity.playlistId }
            .associate { it.sourceId to (it.status to it.progress) }
        adapter.downloadStates = states
        adapter.notifyDataSetChanged()
    }
}
