/*
 * Removes both the per-playlist last episode key and the series key for seriesId, and removing an
 * absent key changes nothing.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Clears the resume pointer for [seriesId]; idempotent. */
    suspend fun MutablePreferences.putSeriesIds(
        repository: PlaybackStore,
        pid: Long,
        seriesId: Long
    ) {
        remove(repository.lastSeriesEpisodeKey(pid, seriesId))
        remove(repository.lastSeriesKey(seriesId))
    }
