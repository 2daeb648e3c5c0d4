package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the active playlist id. */
    suspend fun MutablePreferences.putActivePlaylistId(id: Long) {
        // Only the active id changes; managedPlaylistId is left as it is.
        this[PreferenceKeys.getActivePlaylistId()] = id
    }
