/*
 * Writes the held Int under PreferenceKeys.getMaxConnections(); zero and negative values are
 * stored as given.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `maxConnections`. */
internal class SaveIntValueJob(private val value: Int) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getMaxConnections(), value)
    }
}
