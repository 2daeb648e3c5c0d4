package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

// Drop both keys for one id, including the bare-id (no mediaPrefix)
    // remnant.
    suspend fun MutablePreferences.removeProgressEntries(repository: PlaybackStore, id: String) {
        remove(repository.resumeKey(id))
        remove(repository.resumeDurationKey(id))
        // A null result means id has no bare-id pair to clean up.
        repository.stripMediaPrefix(id)?.also {
            remove(repository.resumeKey(it))
            remove(repository.resumeDurationKey(it))
        }
    }
