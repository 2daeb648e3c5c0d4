/*
 * Stores the user equalizer presets string as given, without parsing it.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putEqUserPresets(raw: String) {
    this[PreferenceKeys.getEqUserPresets()] = raw
}
