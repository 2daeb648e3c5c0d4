/*
 * Stores the name set directly as a string-set preference value.
 */
package de.melsaren.data

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeHiddenGroups(names: Set<String>) {
    this[PreferenceKeys.getHiddenGroups()] = names
}
