package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] to storage or removes that key when [value] is `null` or blank */
internal class SaveNonBlankStringJob(private val value: String?) {

    suspend operator fun MutablePreferences.invoke() {
        // Whitespace-only values are removed just like null, so the stored value is never blank.
        if (value.isNullOrBlank()) remove(PreferenceKeys.getRecordingTreeUri()) else set(PreferenceKeys.getRecordingTreeUri(), value)
    }
}
