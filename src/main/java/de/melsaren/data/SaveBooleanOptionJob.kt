/*
 * Stores the held Boolean under PreferenceKeys.getPendingUpdateMandatory(); invoke needs a
 * MutablePreferences receiver to write into.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves the mandatory-update [value]. */
internal class SaveBooleanOptionJob(private val value: Boolean) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getPendingUpdateMandatory(), value)
    }
}
