/*
 * Writes the held float, clamped to 0.05..1.0, under the limiter-threshold key of a preferences
 * editor.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

class SaveClampedFloatBlock(val value: Float):
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        // For example, 1.4 stores 1.0 and 0.01 stores 0.05.
        val clampedValue = value.coerceIn(0.05f, 1.0f)
        editor[PreferenceKeys.getLimiterThreshold()] = clampedValue
    }
}
