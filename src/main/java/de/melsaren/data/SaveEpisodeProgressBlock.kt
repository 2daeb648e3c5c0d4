/*
 * Records the episode id as the last episode for this pid and series, and deletes the series-only
 * key in the same editor.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

class SaveEpisodeProgressBlock(
    private val playbackStore: PlaybackStore,
    private val pid: Long,
    private val seriesId: Long,
    private val episodeId: String
) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        val lastSeriesEpisodeKey =
            playbackStore.lastSeriesEpisodeKey(pid, seriesId)
        editor[lastSeriesEpisodeKey] = episodeId

        val lastSeriesKey = playbackStore.lastSeriesKey(seriesId)
        // If that key is absent, removing it changes nothing.
        editor.remove(lastSeriesKey)
    }
}
