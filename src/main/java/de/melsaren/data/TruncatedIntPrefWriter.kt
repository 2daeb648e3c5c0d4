package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** [value] is stored clamped to 0..2. */
fun MutablePreferences.writeBufferSize(value: Int) {
    // Clamped, e.g. 5 is stored as 2 and -3 as 0.
    this[PreferenceKeys.getBufferSize()] = value.coerceIn(0, 2)
}
