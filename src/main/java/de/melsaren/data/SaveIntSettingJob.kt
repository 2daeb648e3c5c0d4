/*
 * Stores the held Int under PreferenceKeys.getPendingUpdateCode() in the MutablePreferences
 * receiver.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `pendingUpdateCode`. */
internal class SaveIntSettingJob(private val value: Int) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getPendingUpdateCode(), value)
    }
}
