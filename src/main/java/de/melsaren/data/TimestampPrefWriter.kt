/*
 * Stores a Long value under the EPG refreshed-at preference key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeEpgRefreshedAt(value: Long) {
    this[PreferenceKeys.getEpgRefreshedAt()] = value
}
