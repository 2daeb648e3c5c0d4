/*
 * Stores the held Long unchanged under PreferenceKeys.getPlaylistRefreshedAt(), overwriting any
 * earlier value.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [ms] under `playlistRefreshedAt`. */
internal class SaveDelayMillisJob(private val ms: Long) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getPlaylistRefreshedAt(), ms)
    }
}
