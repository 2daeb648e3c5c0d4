/*
 * Writes the held Long under PreferenceKeys.getManagedPlaylistId(), overwriting any prior stored
 * value.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `managedPlaylistId`. */
internal class SaveLongValueJob(private val value: Long) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getManagedPlaylistId(), value)
    }
}
