package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

// Clears the active and managed playlist ids, the managed map and the
    // provisioning state.
    suspend fun MutablePreferences.resetDefaultKeys() {
        // Removing a key that is not present does nothing, so reset can run repeatedly.
        remove(PreferenceKeys.activePlaylistId)
        remove(PreferenceKeys.managedPlaylistId)
        remove(PreferenceKeys.managedMap)
        remove(PreferenceKeys.provisioningRev)
        remove(PreferenceKeys.provisioningVersion)
    }
