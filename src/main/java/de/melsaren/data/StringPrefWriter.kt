/*
 * Records a handled APK push id as a plain string preference.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeApkPushHandledId(value: String) {
    this[PreferenceKeys.getApkPushHandledId()] = value
}
