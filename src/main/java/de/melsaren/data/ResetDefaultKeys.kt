package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

// Clears the active and managed playlist ids, the managed map and the
    // provisioning state.
    suspend fun MutablePreferences.resetDefaultKeys() {
        // Removing a key that is not present does nothing, so reset can run repeatedly.
        remove(PreferenceKeys.getActivePlaylistId())
        remove(PreferenceKeys.getManagedPlaylistId())
        remove(PreferenceKeys.getManagedMap())
        remove(PreferenceKeys.getProvisioningRev())
        remove(PreferenceKeys.getProvisioningVersion())
    }
