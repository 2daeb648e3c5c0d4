/*
 * Stores the held String under PreferenceKeys.getParentalPin() as given, with no check for blank
 * input.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

/** Saves [pin] under `parentalPin`. */
internal class SavePinJob(private val pin: String) {

    suspend operator fun MutablePreferences.invoke() {
        set(PreferenceKeys.getParentalPin(), pin)
    }
}
