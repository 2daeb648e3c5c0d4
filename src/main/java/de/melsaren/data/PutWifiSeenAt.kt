/*
 * Records a time in milliseconds under the wifi-seen key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putWifiSeenAt(ms: Long) {
        this[PreferenceKeys.getWifiSeenAt()] = ms
    }
