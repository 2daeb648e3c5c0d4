/*
 * Saves a name under the last-group key of a preferences editor, or clears that key.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

class SetStringSettingBlock(private val name: String?) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        // A null or empty name removes the key instead of storing a blank.
        if (name.isNullOrEmpty()) {
            editor.remove(PreferenceKeys.getLastGroup())
        } else {
            editor[PreferenceKeys.getLastGroup()] = name
        }
    }
}
