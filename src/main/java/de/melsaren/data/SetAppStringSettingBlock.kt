/*
 * Stores the given string as is under the license-ticket key of a preferences editor.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

class SetAppStringSettingBlock(val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[PreferenceKeys.getLicenseTicket()] = value
    }
}
