/*
 * Stores the device name; when userSet is false, any earlier user-set flag is left as it was
 * rather than cleared.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeDeviceName(name: String, userSet: Boolean) {
    this[PreferenceKeys.getDeviceName()] = name
    if (userSet) this[PreferenceKeys.getDeviceNameUserSet()] = true
}
