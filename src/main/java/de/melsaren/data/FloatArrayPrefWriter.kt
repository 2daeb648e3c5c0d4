/*
 * Saves the EQ bands as one comma-joined string, e.g. [1.5, -2.0] becomes "1.5,-2.0".
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeEqBands(values: FloatArray) {
    this[PreferenceKeys.getEqBands()] = values.joinToString(",")
}
