/*
 * Writes the held Int under PreferenceKeys.getProvisioningRev(), replacing whatever was stored
 * before.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `provisioningRev`. */
internal class SaveIntCountJob(private val value: Int) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getProvisioningRev(), value)
    }
}
