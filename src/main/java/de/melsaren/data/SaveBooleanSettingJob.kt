/*
 * Writes the held Boolean under PreferenceKeys.getMostWatchedEnabled(); calling it again
 * overwrites the previous flag.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `mostWatchedEnabled`. */
internal class SaveBooleanSettingJob(private val value: Boolean) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getMostWatchedEnabled(), value)
    }
}
