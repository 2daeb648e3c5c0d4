package app.tasks

import de.melsaren.data.local.RecordingEntity

/**
 * A new (unsaved) episode download row under the names EpisodeDownloadTask gives its parts:
 * type is the row's kind, channelName its title, streamId its subtitle, streamIcon its poster,
 * recordingType/seriesId its source type and id (the episode id), seriesName the series' id,
 * filePath/containerExtension the local file and container.
 */
internal fun RecordingEntity(
    type: String, streamId: String, channelName: String, streamIcon: String?, recordingType: String, seriesId: String,
    seriesName: Long, playlistId: Long, filePath: String, containerExtension: String, status: String,
): RecordingEntity = RecordingEntity(
    0L, type, channelName, streamId, streamIcon, recordingType, seriesId, seriesName, playlistId,
    filePath, containerExtension, status, 0, 0L, 0L, 0L, System.currentTimeMillis(), null,
)
