package de.melsaren.data.local

/**
 * A new (unsaved) download row under the names VodDetailActivity.startDownload gives its parts:
 * type is the row's kind, channelName/channelId its source type and id ("movie", stream id),
 * outputPath/outputExtension the local file and container.
 */
fun RecordingEntity(
    type: String, programTitle: String, programDescription: String?, channelLogo: String?, channelName: String,
    channelId: String, playlistId: Long, outputPath: String, outputExtension: String, status: String,
): RecordingEntity = RecordingEntity(
    0L, type, programTitle, programDescription, channelLogo, channelName, channelId, 0L, playlistId,
    outputPath, outputExtension, status, 0, 0L, 0L, 0L, System.currentTimeMillis(), null,
)
