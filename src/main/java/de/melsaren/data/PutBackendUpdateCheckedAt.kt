/*
 * Records the backend update check time, in milliseconds, in preferences.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putBackendUpdateCheckedAt(ms: Long) {
        this[PreferenceKeys.getBackendUpdateCheckedAt()] = ms
    }
