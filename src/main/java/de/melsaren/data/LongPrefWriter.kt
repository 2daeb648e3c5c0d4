/*
 * Stores a Long value under the backend-synced-at preference key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeBackendSyncedAt(value: Long) {
    this[PreferenceKeys.getBackendSyncedAt()] = value
}
