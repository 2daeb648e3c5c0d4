/*
 * Writes the held Int under PreferenceKeys.getProvisioningVersion(); no range check is made before
 * saving.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `provisioningVersion`. */
internal class SaveIntLimitJob(private val value: Int) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getProvisioningVersion(), value)
    }
}
