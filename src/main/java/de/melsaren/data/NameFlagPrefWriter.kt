package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeDeviceName(name: String, userSet: Boolean) {
    this[PreferenceKeys.deviceName] = name
    // userSet false leaves an earlier true flag unchanged; it is never cleared here.
    if (userSet) this[PreferenceKeys.deviceNameUserSet] = true
}
