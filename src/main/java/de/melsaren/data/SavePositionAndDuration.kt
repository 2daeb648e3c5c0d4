/*
 * Saves a resume position and duration under id, then drops any pair stored under the stripped id.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.savePositionAndDuration(repository: PlaybackStore, id: String, posMs: Long, durMs: Long) {
    this[repository.resumeKey(id)] = posMs
    this[repository.resumeDurationKey(id)] = durMs

    // When stripMediaPrefix yields an id, the older pair under that id is removed.
    repository.stripMediaPrefix(id)?.also {
        remove(repository.resumeKey(it))
        remove(repository.resumeDurationKey(it))
    }
}
