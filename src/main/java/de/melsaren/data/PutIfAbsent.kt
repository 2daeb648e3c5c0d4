package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

// Stores [fresh] as the device code only if none is set yet.
    suspend fun MutablePreferences.putDeviceCodeIfAbsent(fresh: String) {
        // Any stored code is kept, so repeated calls never replace the first one.
        if (get(PreferenceKeys.getDeviceCode()) == null) {
            this[PreferenceKeys.getDeviceCode()] = fresh
        }
    }
