/*
 * Stores transparency clamped to the range first, so 150 saves 100 and -5 saves 0.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Clamps to 0..100 before storing. */
    suspend fun MutablePreferences.putClampedPercent(value: Int) {
        this[PreferenceKeys.getTransparency()] = value.coerceIn(0, 100)
    }
