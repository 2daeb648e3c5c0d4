/*
 * Writes the held boolean under the keep-menu-open key of a preferences editor, replacing any
 * earlier value.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

class SetBooleanSettingBlock(private val value: Boolean):
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[PreferenceKeys.getKeepMenuOpen()] = value
    }
}
