/*
 * Stores a Long value under the EPG mobile-at preference key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeEpgMobileAt(value: Long) {
    this[PreferenceKeys.getEpgMobileAt()] = value
}
