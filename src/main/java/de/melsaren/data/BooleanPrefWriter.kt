/*
 * Sets the backend-registered Boolean key in a mutable preferences edit.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeBackendRegistered(value: Boolean) {
    this[PreferenceKeys.getBackendRegistered()] = value
}
