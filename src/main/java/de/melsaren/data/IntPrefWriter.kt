/*
 * Writes the aspect mode as an Int, so for example 7 is saved as 4 and -1 as 0.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** [value] stored clamped to 0..4. */
fun MutablePreferences.writeAspectMode(value: Int) {
    this[PreferenceKeys.getAspectMode()] = value.coerceIn(0, 4)
}
