/*
 * Stores the app language string under its preference key unchanged.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeAppLanguage(value: String) {
    this[PreferenceKeys.getAppLanguage()] = value
}
