/*
 * Stores a Long value under the EPG tried-at preference key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeEpgTriedAt(value: Long) {
    this[PreferenceKeys.getEpgTriedAt()] = value
}
