/*
 * Puts the held Boolean under PreferenceKeys.getPushAwaitingPerm(); invoke only changes the
 * MutablePreferences given as its receiver.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [value] under `pushAwaitingPerm`. */
internal class SaveBooleanToggleJob(private val value: Boolean) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getPushAwaitingPerm(), value)
    }
}
