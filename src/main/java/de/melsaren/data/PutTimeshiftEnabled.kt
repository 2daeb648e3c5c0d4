/*
 * Stores the timeshift flag, overwriting any earlier value under its key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putTimeshiftEnabled(enabled: Boolean) {
    this[PreferenceKeys.getTimeshiftEnabled()] = enabled
}
