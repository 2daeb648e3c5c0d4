package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeBackupTreeUri(value: String?) {
    // A null or blank URI removes the key;
    // a value is stored as a string.
    if (value.isNullOrBlank()) {
        remove(PreferenceKeys.getBackupTreeUri())
    } else {
        // Not trimmed, so whitespace around a non-blank URI is kept.
        this[PreferenceKeys.getBackupTreeUri()] = value
    }
}
