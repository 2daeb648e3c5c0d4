package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Advances the cached server clock without ever moving it backwards. */
    suspend fun MutablePreferences.putMaxServerTime(epochSec: Long) {
        // A missing value counts as 0. For example, 1000 then 900 keeps 1000.
        if (epochSec > (get(PreferenceKeys.getMaxServerTime()) ?: 0L)) {
            this[PreferenceKeys.getMaxServerTime()] = epochSec
        }
    }
