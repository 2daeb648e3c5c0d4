/*
 * Writes the held Boolean under PreferenceKeys.getNightMode(), replacing any earlier value for
 * that key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves [value] under `nightMode`.
 */
internal class SaveBooleanFlagJob(private val value: Boolean) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getNightMode(), value)
    }
}
